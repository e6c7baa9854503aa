package com.dtk.lib_base.cache;

import android.content.Context;

import com.dtk.lib_base.entity.PointInfoBean;
import com.google.gson.Gson;

/**
 * The last point info the server sent, kept in the app's preferences.
 */
public class PointCache {

    /**
     * Replaces the previous info, stored as JSON. apply() writes to disk in the background.
     */
    public static void save(Context context, PointInfoBean info) {
        context.getSharedPreferences("point_cache", Context.MODE_PRIVATE).edit()
                .putString("point_info", new Gson().toJson(info)).apply();
    }
}
