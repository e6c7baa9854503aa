package com.dtk.lib_view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The image view pictures are loaded into by ImageLoader.
 */
public class SuperDraweeView extends AppCompatImageView {

    /**
     * A plain AppCompatImageView. One constructor is for views made in code, the other for XML
     * inflation.
     */
    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
