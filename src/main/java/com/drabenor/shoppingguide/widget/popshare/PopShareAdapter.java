/*
 * Adapter for the share channels: each row inflates item_pop_share or reuses a recycled view, then
 * fills its icon and name from the PopShareBean at that position.
 */
package com.drabenor.shoppingguide.widget.popshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.List;

/**
 * The channels of a share panel, icon over name.
 */
public class PopShareAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list show after
     * notifyDataSetChanged.
     */
    private final List<PopShareBean> list;

    public PopShareAdapter(Context context, List<PopShareBean> list) {
        this.context = context;
        this.list = list;
    }

    public PopShareBean getShareBean(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its old icon and name until both are set below, so every row must
        // set both.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_pop_share, parent, false);
        PopShareBean bean = list.get(position);
        ((ImageView) view.findViewById(R.id.img_pop_share_icon)).setImageResource(bean.getItemIcon());
        ((TextView) view.findViewById(R.id.tv_pop_share_name)).setText(bean.getItemName());
        return view;
    }
}
