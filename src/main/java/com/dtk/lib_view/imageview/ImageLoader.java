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
        // Holds the application context, so a loader kept past an activity does not keep that
        // activity. Glide loads are then tied to the application, not to the activity's lifecycle.
        this.context = context.getApplicationContext();
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader getInstance(Context context) {
        return with(context);
    }

    public void loadRoundImage(String url, ImageView view, float radiusDp) {
        load(url, view, radiusDp);
    }

    public void loadImage(String url, ImageView view, float radiusDp) {
        load(url, view, radiusDp);
    }

    /**
     * Loads the picture with rounded top corners (topLeft, topRight) or bottom corners
     * (bottomRight, bottomLeft); the larger radius of the rounded pair is used for both.
     */
    public void load(String url, ImageView view, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Converts dp to px; for example, 4 dp at density 3 is 12 px.
        final float top = Math.max(topLeft, topRight) * view.getResources().getDisplayMetrics().density;
        final float bottom = Math.max(bottomRight, bottomLeft) * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int w = v.getWidth();
                int h = v.getHeight();
                float radius = Math.max(top, bottom);
                // The corners that stay square are pushed outside the view.
                if (bottom == 0) {
                    // For example, with w 100, h 80 and radius 12 the rect is 0,0,100,92, so the
                    // bottom corners fall outside the view. When both radii are 0 this branch runs
                    // and the outline stays square.
                    outline.setRoundRect(0, 0, w, h + (int) radius, radius);
                } else if (top == 0) {
                    outline.setRoundRect(0, -(int) radius, w, h, radius);
                } else {
                    outline.setRoundRect(0, 0, w, h, radius);
                }
            }
        });
        // Clipping to an outline needs API 21 or later.
        view.setClipToOutline(true);
        load(url, view);
    }

    public void load(String url, ImageView view) {
        // Null or empty starts no request, and the placeholder shows at once. The outline is left
        // untouched, so a view rounded by an earlier call stays rounded.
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
                // Reads the size each time the outline is built, so the outline follows resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
        load(url, view);
    }
}
