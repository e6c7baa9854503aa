/*
 * Getter-only holder of a goods item's review data: keyword tags with counts, comments, and
 * questions with an answer and an answer count. The fields have no setters. Any list that is never
 * filled stays null, so callers should check before iterating.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Comments of a goods item with their keyword tags, or its questions.
 */
public class GoodsDCommentsResponse {

    private List<Keyword> keywords;
    private List<Comment> comments;
    private List<Question> questions;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * A keyword tag with its count, which reads as 0 when it is absent.
     */
    public static class Keyword {
        private String word;
        private int count;

        public String getWord() {
            return word;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * A single comment. CommentIntroResponse reuses this type for its first comments.
     */
    public static class Comment {
        private String nick;
        private String avatar;
        private String content;
        private String date;

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * Unlike Keyword and Comment, this type is Serializable, so a single question can go into a
     * Bundle or Intent extra.
     */
    public static class Question implements Serializable {
        private String question;
        private String answer;
        private int answer_count;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public int getAnswer_count() {
            return answer_count;
        }
    }
}
