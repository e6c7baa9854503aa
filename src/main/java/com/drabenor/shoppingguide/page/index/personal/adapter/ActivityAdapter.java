package com.drabenor.shoppingguide.page.index.personal.adapter;

import android.content.Context;

import com.dtk.lib_base.entity.PersonalTkConfigBean;

import java.util.List;

/**
 * The grid of the server's activity entries, shown like the points-service entries.
 */
public class ActivityAdapter extends TkServiceAdapter {

    /**
     * Binds exactly as TkServiceAdapter does; the list can be replaced later with setData.
     */
    public ActivityAdapter(Context context, List<PersonalTkConfigBean> data) {
        super(context, data);
    }
}
