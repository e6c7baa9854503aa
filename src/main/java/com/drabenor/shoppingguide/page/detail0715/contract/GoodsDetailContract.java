/*
 * Declares the calls a goods detail screen receives as each later request answers: comment intro,
 * shop, detail pictures, hot recommendations and recent buyers. GoodsDetailPresenter makes each
 * call from its own request, with no order between them.
 */
package com.drabenor.shoppingguide.page.detail0715.contract;

import com.drabenor.shoppingguide.page.detail.bean.DetailPicBean;
import com.drabenor.shoppingguide.page.detail.bean.RecommendHotBean;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

public interface GoodsDetailContract {

    interface GoodsDetailView extends BaseView {

        void showCommentIntro(CommentIntroResponse commentIntroResponse);

        void showShopInfo(ShopInfoResponse.Shop shop);

        void showDetailPics(List<DetailPicBean> pictureList);

        void showRecommendHot(RecommendHotBean recommendHotBean);

        void showOthersBuy(List<DetailOthersBuyBean> othersBuys);
    }
}
