package com.dtk.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares to the social channels. The channels' own share service is not part of this app: the
 * share goes to Android's share chooser, with the channel named in its title.
 */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shares a link with its title and text; the thumbnail is not sent through the chooser. The
     * listener may be null.
     */
    public void shareWeb(Activity activity, SHARE_MEDIA media, String url, String title, String text, Bitmap thumb,
                         UMShareListener listener) {
        if (listener != null) {
            listener.onStart(media);
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
        activity.startActivity(Intent.createChooser(send, media.name()));
        if (listener != null) {
            listener.onResult(media);
        }
    }

    /**
     * Shares a text with a picture given by its address.
     */
    public void shareTextAndImage(Activity activity, String text, String imageUrl) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        activity.startActivity(Intent.createChooser(send, null));
    }

    public void shareText(Activity activity, String text, String imageUrl) {
        shareTextAndImage(activity, text, imageUrl);
    }
}
