/*
 * Opens the goods detail page: a list item is reduced to an IntentGoodsDetailBean, which travels
 * to the page as one Intent extra.
 */
package com.drabenor.shoppingguide.util.navigation;

import android.content.Context;
import android.content.Intent;

import com.drabenor.shoppingguide.model.IntentGoodsDetailBean;
import com.drabenor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * Opens the goods detail page; every goods list opens goods through here.
 */
public class GoodsNavigator {

    public static void toGoodsDetail(Context context, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.INTENT_BEAN, bean);
        // A context that is not an Activity has no task to join, so the page starts in a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens a goods item of a list.
     */
    public static void toGoodsDetail(Context context, NormGoodsBean goods) {
        // Only the id, the image and the title reach the detail page.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        toGoodsDetail(context, bean);
    }
}
