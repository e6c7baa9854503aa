/*
 * Binds a server "me" entry into a grid cell: the picture is loaded from its address with the
 * inherited context, and its name is set as the text. ActivityAdapter and the personal center
 * grids reuse it.
 */
package com.drabenor.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * A grid of the server's "me" entries, picture over name.
 */
public class TkServiceAdapter extends MineGridAdapter<PersonalTkConfigBean> {

    public TkServiceAdapter(Context context, List<PersonalTkConfigBean> data) {
        super(context, data);
    }

    @Override
    protected void bind(ImageView icon, TextView name, PersonalTkConfigBean item) {
        ImageLoader.with(context).load(item.getPic(), icon);
        name.setText(item.getName());
    }
}
