/*
 * Shows the more-menu layout in a focusable popup below the anchor, and wires its home entry to
 * bring back the app's launch activity.
 */
package com.drabenor.shoppingguide.widget.popmore;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.model.IntentGoodsDetailBean;

/**
 * The "more" popup of a page's title bar: shortcuts to the app's main pages.
 */
public class PopMoreUtil {

    /**
     * Returns the popup that is shown, so the caller can dismiss it.
     */
    public static PopupWindow showPopMore(final Activity activity, IntentGoodsDetailBean intentBean, View anchor) {
        View content = LayoutInflater.from(activity).inflate(R.layout.layout_pop_more, null);
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A focusable popup that is also outside-touchable closes on a tap outside it.
        popup.setOutsideTouchable(true);
        content.findViewById(R.id.tv_pop_more_home).setOnClickListener(v -> {
            popup.dismiss();
            // The launch intent is null when the package has no launcher activity, and then the
            // tap only closes the popup; CLEAR_TOP removes any activities above an existing
            // instance.
            Intent home = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (home != null) {
                activity.startActivity(home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        popup.showAsDropDown(anchor);
        return popup;
    }
}
