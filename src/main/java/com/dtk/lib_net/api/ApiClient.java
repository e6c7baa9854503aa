/*
 * Declares the app's REST endpoints for Retrofit: each method maps a GET path to a typed response,
 * and the Map argument becomes the request's query string, one parameter per entry. Nearly every
 * method returns Observable<BaseResult<T>>, which is the shape BasePresenter.request takes: it
 * subscribes on the io scheduler, delivers on the main thread and passes the data on only when
 * status is 0 and data is non-null. So an empty list reaches the page as data, while a null list
 * or a non-zero status reaches it as an error. The shared INSTANCE is the one callers use.
 */
package com.dtk.lib_net.api;

import com.drabenor.shoppingguide.model.RushBuyRoundBean;
import com.drabenor.shoppingguide.model.db.Update_Info_Bean;
import com.drabenor.shoppingguide.network.RetrofitFactory;
import com.drabenor.shoppingguide.page.brand.bean.BrandBean;
import com.drabenor.shoppingguide.page.brand.bean.BrandPageBean;
import com.drabenor.shoppingguide.page.detail.bean.DetailPicBean;
import com.drabenor.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.drabenor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.drabenor.shoppingguide.page.detail.bean.RecommendHotBean;
import com.drabenor.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.drabenor.shoppingguide.page.index.home.bean.HomeTabBean;
import com.drabenor.shoppingguide.page.index.nine.bean.NinePageBean;
import com.drabenor.shoppingguide.page.rank.bean.RankCategoryBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.entity.PointInfoBean;
import com.dtk.lib_base.entity.ProxyMineEarningsModel;
import com.dtk.lib_base.entity.ProxyMineTopUserModel;
import com.dtk.lib_base.entity.ResponseSearchBanner;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.entity.user.User_Info;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The app's API service; every request carries the signed parameters of RequestSigner.
 */
public interface ApiClient {

    /**
     * Endpoint paths below have no leading slash, so they are resolved under this base URL rather
     * than replacing its path.
     */
    String BASE_URL = "http://api.guide.example/";

    /**
     * An interface field is implicitly static and final, so this proxy is created once, when
     * INSTANCE is first read, and every caller shares it.
     */
    ApiClient INSTANCE = RetrofitFactory.create(BASE_URL);

    /**
     * The goods detail page builds its data from this call together with the comment, shop,
     * picture, recommendation and others-buy calls that follow, each taking its own parameter map.
     */
    @GET("goods/detail")
    Observable<BaseResult<GoodsDetailNewBean>> getGoodsDetail(@QueryMap Map<String, String> params);

    @GET("goods/comment-intro")
    Observable<BaseResult<CommentIntroResponse>> getCommentIntro(@QueryMap Map<String, String> params);

    @GET("goods/shop-info")
    Observable<BaseResult<ShopInfoResponse>> getShopInfo(@QueryMap Map<String, String> params);

    /**
     * The payload is a bare list; with BasePresenter.request an empty list is delivered as data,
     * not as an error.
     */
    @GET("goods/detail-pics")
    Observable<BaseResult<List<DetailPicBean>>> getDetailPics(@QueryMap Map<String, String> params);

    @GET("goods/recommend-hot")
    Observable<BaseResult<RecommendHotBean>> getRecommendHot(@QueryMap Map<String, String> params);

    @GET("goods/others-buy")
    Observable<BaseResult<List<DetailOthersBuyBean>>> getOthersBuy(@QueryMap Map<String, String> params);

    /**
     * Comments use the same GoodsDCommentsResponse payload as getQuestions at the end of this
     * interface, so a change to that type affects both.
     */
    @GET("goods/comments")
    Observable<BaseResult<GoodsDCommentsResponse>> getComments(@QueryMap Map<String, String> params);

    @GET("share/content")
    Observable<BaseResult<ShareContentBean>> getShareContent(@QueryMap Map<String, String> params);

    @GET("brand/categories")
    Observable<BaseResult<BrandPageBean>> getBrandPage(@QueryMap Map<String, String> params);

    @GET("brand/list")
    Observable<BaseResult<List<BrandBean>>> getBrandList(@QueryMap Map<String, String> params);

    @GET("half-price/rounds")
    Observable<BaseResult<List<RushBuyRoundBean>>> getHalfPriceRounds(@QueryMap Map<String, String> params);

    @GET("half-price/goods")
    Observable<BaseResult<List<NormGoodsBean>>> getHalfPriceGoods(@QueryMap Map<String, String> params);

    @GET("rank/categories")
    Observable<BaseResult<List<RankCategoryBean>>> getRankCategories(@QueryMap Map<String, String> params);

    /**
     * Unlike the other list endpoints, the payload here is a single SnapUpListItemEntityPhp object
     * rather than a List.
     */
    @GET("rank/snap-up")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@QueryMap Map<String, String> params);

    @GET("home/config")
    Observable<BaseResult<HomeConfigBean>> getHomeConfig(@QueryMap Map<String, String> params);

    @GET("home/tabs")
    Observable<BaseResult<List<HomeTabBean>>> getHomeTabs(@QueryMap Map<String, String> params);

    @GET("home/pick")
    Observable<BaseResult<List<NormGoodsBean>>> getHomePick(@QueryMap Map<String, String> params);

    @GET("home/category-goods")
    Observable<BaseResult<List<NormGoodsBean>>> getCategoryGoods(@QueryMap Map<String, String> params);

    /**
     * The payload is a User_Info, the same type RequestSigner reads back to add the token to later
     * requests.
     */
    @GET("user/login")
    Observable<BaseResult<User_Info>> login(@QueryMap Map<String, String> params);

    @GET("nine/page")
    Observable<BaseResult<NinePageBean>> getNinePage(@QueryMap Map<String, String> params);

    @GET("nine/gather")
    Observable<BaseResult<List<NormGoodsBean>>> getGatherGoods(@QueryMap Map<String, String> params);

    @GET("things/categories")
    Observable<BaseResult<ThingsCategoryBean>> getThingsCategories(@QueryMap Map<String, String> params);

    @GET("things/goods")
    Observable<BaseResult<List<NormGoodsBean>>> getThingsGoods(@QueryMap Map<String, String> params);

    @GET("app/update")
    Observable<BaseResult<Update_Info_Bean>> getUpdateInfo(@QueryMap Map<String, String> params);

    /**
     * getTkServices, getMineActivities and getCenterTools all parse into
     * List<PersonalTkConfigBean>, while getProxyGoods below declares ArrayList, so its callers
     * receive the concrete list type.
     */
    @GET("mine/tk-services")
    Observable<BaseResult<List<PersonalTkConfigBean>>> getTkServices(@QueryMap Map<String, String> params);

    @GET("mine/activities")
    Observable<BaseResult<List<PersonalTkConfigBean>>> getMineActivities(@QueryMap Map<String, String> params);

    @GET("mine/proxy-goods")
    Observable<BaseResult<ArrayList<PersonalTkConfigBean>>> getProxyGoods(@QueryMap Map<String, String> params);

    @GET("center/tools")
    Observable<BaseResult<List<PersonalTkConfigBean>>> getCenterTools(@QueryMap Map<String, String> params);

    /**
     * These two banner calls return ResponseSearchBanner without the BaseResult wrapper, so they
     * cannot be passed to BasePresenter.request and their status has to be checked by the caller.
     */
    @GET("mine/top-banner")
    Observable<ResponseSearchBanner> getTopBanner(@QueryMap Map<String, String> params);

    @GET("mine/proxy-banner")
    Observable<ResponseSearchBanner> getProxyBanner(@QueryMap Map<String, String> params);

    /**
     * getPointInfo and getCenterIntegral both parse into PointInfoBean, from two different paths.
     */
    @GET("mine/point-info")
    Observable<BaseResult<PointInfoBean>> getPointInfo(@QueryMap Map<String, String> params);

    @GET("integral/get-center-integral")
    Observable<BaseResult<PointInfoBean>> getCenterIntegral(@QueryMap Map<String, String> params);

    @GET("mine/earnings")
    Observable<BaseResult<ProxyMineEarningsModel>> getEarnings(@QueryMap Map<String, String> params);

    @GET("mine/top-user")
    Observable<BaseResult<ProxyMineTopUserModel>> getTopUser(@QueryMap Map<String, String> params);

    @GET("goods/share-info")
    Observable<BaseResult<GoodsShareBean>> getGoodsShareInfo(@QueryMap Map<String, String> params);

    /**
     * The data is plain text; with BasePresenter.request a null string goes to onError, while an
     * empty string is delivered as data.
     */
    @GET("share/summary")
    Observable<BaseResult<String>> getShareSummary(@QueryMap Map<String, String> params);

    @GET("share/statistics")
    Observable<BaseResult<ShareGoodsStatitasRespionse>> getShareStatistics(@QueryMap Map<String, String> params);

    @GET("share/history")
    Observable<BaseResult<ShareHistoryListResponse>> getShareHistory(@QueryMap Map<String, String> params);

    /**
     * Saving the share image is also a GET, so everything it needs travels in the query map.
     */
    @GET("details/save-goods-share-img")
    Observable<BaseResult<SaveSharePicResponse>> saveGoodsShareImage(@QueryMap Map<String, String> params);

    @GET("goods/questions")
    Observable<BaseResult<GoodsDCommentsResponse>> getQuestions(@QueryMap Map<String, String> params);
}
