/*
 * Groups the view callback that receives loaded goods questions.
 */
package com.drabenor.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

public interface QuestionContract {

    interface QuestionView extends BaseView {

        void onQuestionsLoaded(GoodsDCommentsResponse commentsResponse);
    }
}
