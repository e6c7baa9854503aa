/*
 * Groups the view callback that receives loaded goods comments.
 */
package com.drabenor.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

public interface CommentsContract {

    interface CommentsView extends BaseView {

        void onCommentsLoaded(GoodsDCommentsResponse commentsResponse);
    }
}
