package com.drabenor.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.entity.PersonalToolsBean;

import java.util.List;

/**
 * The grid of the "me" tools, icon over name; a tap goes to the listener.
 */
public class ToolsAdapter extends BaseAdapter {

    private final Context context;
    private List<PersonalToolsBean> data;
    private TkServiceAdapter.OnItemClickListener listener;

    public ToolsAdapter(Context context, List<PersonalToolsBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(TkServiceAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<PersonalToolsBean> data) {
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
        ((ImageView) view.findViewById(R.id.img_mine_grid_icon)).setImageResource(data.get(position).getIcon());
        ((TextView) view.findViewById(R.id.tv_mine_grid_name)).setText(data.get(position).getName());
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
        return view;
    }
}
