/*
 * Builds and shows a share popup below an anchor view. A grid of four channels (WeChat, moments,
 * QQ and copy link) feeds a click listener. The listener closes the popup, passes a callback to
 * ShareHelper's share call, and uses the share object it gets back. A copy tap puts that object's
 * short link on the clipboard; any other tap sends it as a web share through ShareManager. The
 * item type stored in each PopShareBean is the only link between a grid cell and what a tap does.
 */
package com.drabenor.shoppingguide.widget.popshare;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.share.ShareHelper;
import com.drabenor.shoppingguide.util.common.ActivityStatUtil;
import com.drabenor.shoppingguide.widget.popshare.bean.PopShareBean;
import com.dtk.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup that shares the app: its share content from the server to a chosen channel, or its link
 * copied.
 */
public class SharePopupHelper {

    /**
     * Type of the copy-link cell. It must differ from 0, 1 and 2, or a copy tap could not be told
     * apart from a media channel.
     */
    private static final int COPY = 4;
    /**
     * Indexed by item type: 0 is WeChat, 1 is moments and 2 is QQ. This order must match the types
     * given to the cells in show().
     */
    private static final SHARE_MEDIA[] MEDIA = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};

    /**
     * Builds one grid cell, using the activity to turn the name's string resource into text.
     */
    private static PopShareBean channel(Activity activity, int name, int icon, int type) {
        PopShareBean bean = new PopShareBean();
        bean.setItemName(activity.getString(name));
        bean.setItemIcon(icon);
        bean.setItemType(type);
        return bean;
    }

    /**
     * Returns the popup so callers can dismiss it. It is created focusable (the last constructor
     * argument is true).
     */
    public static PopupWindow show(final Activity activity, View anchor) {
        View content = LayoutInflater.from(activity).inflate(R.layout.layout_common_pop_share, null);
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        List<PopShareBean> channels = new ArrayList<>();
        channels.add(channel(activity, R.string.channel_wechat, R.drawable.share_weixin, 0));
        channels.add(channel(activity, R.string.channel_moments, R.drawable.share_circle, 1));
        channels.add(channel(activity, R.string.channel_qq, R.drawable.share_qq, 2));
        channels.add(channel(activity, R.string.channel_copy, R.drawable.share_copy_link, COPY));
        final PopShareAdapter adapter = new PopShareAdapter(activity, channels);
        GridView grid = (GridView) content.findViewById(R.id.grid_pop_share);
        grid.setAdapter(adapter);
        // The popup closes first, then the tapped cell's type is read from the adapter at that
        // position and captured for the share callback.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            final int type = adapter.getShareBean(position).getItemType();
            ShareHelper.getInstance().share(activity, ShareHelper.TYPE, ShareHelper.CHANNEL, "0", "App", share -> {
                // Example: the fourth cell gives type 4, so its short URL is copied and the
                // callback returns before MEDIA is read. The second cell gives type 1 and shares
                // to MEDIA[1], moments.
                if (type == COPY) {
                    ActivityStatUtil.copyToClipboard(share.getShortUrl());
                    return;
                }
                ShareManager.getInstance().shareWeb(activity, MEDIA[type], share.getShortUrl(), share.getTitle(), share.getAbs(), null, null);
            });
        });
        content.findViewById(R.id.linear_pop_share_cancel).setOnClickListener(v -> popup.dismiss());
        popup.showAsDropDown(anchor);
        return popup;
    }
}
