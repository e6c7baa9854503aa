/*
 * Holds two groups of constants: string keys naming in-app pages, and integer jump-type codes.
 * GlobalIntentUtil.dispatch matches jump types in its switch. It refers to some codes by these
 * names and writes others as bare literals. Every member is a public static final compile-time
 * constant, so a value can be inlined wherever it is used.
 */
package com.drabenor.shoppingguide.util.intent.global.constants;

/**
 * description:  页面跳转类型常量
 */

public class JumpTypeConstants {

    /**
     * 类型-跳转搜索页
     */
    public static final String searchPage = "SearchPage";

    /**
     * 类型-九块九抢购
     */
    public static final String ninePage = "Nine";

    public static final String shogPage = "SHOG";

    public static final String collectionPage = "Collection";

    public static final String ownPage = "OwnPage";

    /**
     * Its value differs from ownPage only by the trailing "1".
     */
    public static final String ownPageAlt = "OwnPage1";

    /**
     * 首页
     */
    public static final String homePage = "HomePage";

    /**
     * 首页
     */
    public static final String homePageAlias = "HomePage";

    /**
     * 分类页
     */
    public static final String categoryPage = "CategoryPage";

    /**
     * 类型-好货
     */
    public static final String thingsPage = "Things";

    public static final String columnFragmentPage = "ColumnFg";

    /**
     * 类型-滴滴抢列表页
     */
    public static final String ddqListPage = "DdqList";
    /**
     * 类型-编辑说页
     */
    public static final String editorSayPage = "EditorSay";

    /**
     * 类型-抢购列表页
     */
    public static final String snapUpListPage = "SnapUpList";

    /**
     * 类型-预告列表页
     */
    public static final String advanceListPage = "AdvanceList";

    /**
     * 类型-半价购列表页
     */
    public static final String halfPricePage = "HalfPrice";

    /**
     * 类型-品牌列表页
     */
    public static final String brandColumnPage = "BrandColumn";

    /**
     * 类型-积分页
     */
    public static final String integralDetailPage = "IntegralDetail";

    public static final String deepDiscountPage = "DeepDiscount";

    /**
     * 类型-注册页
     */
    public static final String registerPage = "Register";

    /**
     * 类型-组队购
     */
    public static final String jhsGroupPage = "JhsGroup";

    public static final String lqHelpPage = "LqHelp";

    public static final String browsingPage = "BrowsingPage";

    /**
     * 商品反馈
     */
    public static final String goodsFeedbackPage = "GoodsFeedback";

    /**
     * 综合意见反馈
     */
    public static final String syntheticFeedbackPage = "SyntheticFeedback";

    /**
     * 客服
     */
    public static final String customerServicePage = "CustomerService";

    /**
     * 消息列表页面
     */
    public static final String messageListPage = "messageList";

    /**
     * This set is partial. dispatch handles types such as 9, 12 and 20 only as literals, and it
     * has no case for 3, 32 or 33, so those fall to its default and do nothing there.
     */
    public static final int jumpTypeOne = 1;
    public static final int jumpTypeThree = 3;
    public static final int jumpTypeFour = 4;
    public static final int jumpTypeFive = 5;
    public static final int jumpTypeSix = 6;
    public static final int jumpTypeSeven = 7;
    public static final int jumpTypeEight = 8;
    /**
     * In dispatch, type 10 opens the url through TaobaoUtil instead of PageJumper.
     */
    public static final int jumpTypeTen = 10;
    public static final int jumpTypeEleven = 11;
    /**
     * In dispatch, type 15 shares a case with type 11 and opens the same page.
     */
    public static final int jumpTypeFifteen = 15;
    public static final int jumpTypeSeventeen = 17;
    /**
     * In dispatch, type 19 reuses the type five page with isActivity fixed to true.
     */
    public static final int jumpTypeNineteen = 19;
    public static final int jumpTypeThirtyTwo = 32;
    public static final int jumpTypeThirtyThree = 33;
}
