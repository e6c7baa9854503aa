/*
 * Opens a goods detail page the way a goods list does: it builds an intent bean holding only the
 * id, navigates from the given activity, and returns the launched GoodsDetailActivity.
 */
package com.drabenor.shoppingguide.page.detail0715;

import android.app.Activity;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.model.IntentGoodsDetailBean;
import com.drabenor.shoppingguide.util.navigation.GoodsNavigator;

import static com.drabenor.shoppingguide.AppTestSupport.launchNext;
import static com.drabenor.shoppingguide.AppTestSupport.settle;

/**
 * Opens a goods item the way a goods list does and waits for its page.
 */
public final class GoodsDetailOpener {

    private GoodsDetailOpener() {
    }

    public static GoodsDetailActivity open(Activity from, String id) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        GoodsNavigator.toGoodsDetail(from, bean);
        GoodsDetailActivity detail = launchNext(from, GoodsDetailActivity.class);
        // Waiting for the title view means callers get a page whose layout has been inflated, not
        // one that is still being created.
        settle(() -> detail.findViewById(R.id.tv_detail_title) != null);
        return detail;
    }
}
