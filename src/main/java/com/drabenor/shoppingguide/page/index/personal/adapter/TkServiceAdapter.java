package com.drabenor.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * A grid of the server's "me" entries, picture over name; a tap goes to the listener.
 */
public class TkServiceAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<PersonalTkConfigBean> data;
    private OnItemClickListener listener;

    public TkServiceAdapter(Context context, List<PersonalTkConfigBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<PersonalTkConfigBean> data) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_grid, parent, false);
        ImageLoader.with(context).load(data.get(position).getPic(), (ImageView) view.findViewById(R.id.img_mine_grid_icon));
        ((TextView) view.findViewById(R.id.tv_mine_grid_name)).setText(data.get(position).getName());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
        return view;
    }
}
