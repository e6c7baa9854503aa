/*
 * Base for the "me" grids. Subclasses bind one item into the icon and name of a freshly inflated
 * cell, and the adapter forwards a tap on the cell, with its position, to the listener set on it.
 */
package com.drabenor.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;

import java.util.List;

/**
 * A grid of the "me" pages, icon over name; a tap goes to the listener.
 */
public abstract class MineGridAdapter<T> extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final Context context;
    /**
     * getCount reads its size, so it must not be null while a grid uses this adapter; setData
     * swaps it and redraws.
     */
    private List<T> data;
    private OnItemClickListener listener;

    protected MineGridAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Shows the item's icon and name.
     */
    protected abstract void bind(ImageView icon, TextView name, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_grid, parent, false);
        bind((ImageView) view.findViewById(R.id.img_mine_grid_icon), (TextView) view.findViewById(R.id.tv_mine_grid_name),
                data.get(position));
        view.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after the cells are drawn still gets
            // the taps.
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
        return view;
    }
}
