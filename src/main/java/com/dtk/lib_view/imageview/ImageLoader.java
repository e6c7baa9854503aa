package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.network.RetrofitFactory;

/**
 * Loads pictures by URL into image views with Glide, through the host setting of RetrofitFactory.
 */
public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void load(String url, ImageView view) {
        if (url == null || url.isEmpty()) {
            view.setImageResource(R.drawable.img_placeholder);
            return;
        }
        Glide.with(context).load(RetrofitFactory.resolve(url)).placeholder(R.drawable.img_placeholder).into(view);
    }

    /**
     * Loads the picture with its corners rounded by radiusDp.
     */
    public void load(String url, ImageView view, final float radiusDp) {
        final float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
        load(url, view);
    }
}
