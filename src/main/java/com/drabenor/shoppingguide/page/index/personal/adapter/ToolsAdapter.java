/*
 * Binds a local tool into a grid cell. The icon is a drawable resource id taken from the bean and
 * set directly, with no loader, and the name is set as the text; MinePresenter.getTools builds
 * these beans.
 */
package com.drabenor.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dtk.lib_base.entity.PersonalToolsBean;

import java.util.List;

/**
 * The grid of the "me" tools, icon over name.
 */
public class ToolsAdapter extends MineGridAdapter<PersonalToolsBean> {

    public ToolsAdapter(Context context, List<PersonalToolsBean> data) {
        super(context, data);
    }

    @Override
    protected void bind(ImageView icon, TextView name, PersonalToolsBean item) {
        icon.setImageResource(item.getIcon());
        name.setText(item.getName());
    }
}
