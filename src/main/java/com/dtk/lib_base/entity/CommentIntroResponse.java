package com.dtk.lib_base.entity;

import java.util.List;

/**
 * Comment count of a goods item and its first comments, for the detail page.
 */
public class CommentIntroResponse {

    /**
     * Counts all comments. comments holds only the first ones, so the total can exceed its size.
     */
    private int totalCount;
    private List<GoodsDCommentsResponse.Comment> comments;

    public int getTotalCount() {
        return totalCount;
    }

    public List<GoodsDCommentsResponse.Comment> getComments() {
        return comments;
    }
}
