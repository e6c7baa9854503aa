/*
 * Shows a bottom-aligned dialog with a horizontal row of share channels built from parallel label
 * and icon arrays. The video-save entry is dropped unless the showVideo argument is true.
 * onCreateView rebuilds the channel list from scratch and hands it to ShareChanelAdapter. A tapped
 * item's bean goes to the caller's listener, while window setup in onStart dims the screen and
 * pins the dialog to the bottom. The caller's dismiss listener runs after the fragment's own
 * dismissal.
 */
package com.drabenor.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.adapter.ShareChanelAdapter;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 分享赚对话框
 */

public class ThingShareDialogFragment extends DialogFragment {

    private RecyclerView recyclerView;

    private ShareChanelAdapter adapter;

    /**
     * Labels and icons are parallel arrays: the same index describes one channel.
     */
    private String[] labels = new String[]{"保存视频", "保存图片", "微信", "朋友圈", "微博", "QQ"};
    /**
     * Indexes 2 and 3 use the same drawable.
     */
    private int[] icons = new int[]{R.drawable.ic_share_download, R.drawable.share_pic,
            R.drawable.share_weixin, R.drawable.share_weixin, R.drawable.share_weibo, R.drawable.share_qq};

    /**
     * Filled from the arguments in readArguments. It is false when there are no arguments.
     */
    private boolean showVideo;

    /**
     * Kept as a field, so it outlives a single view.
     */
    private List<ShareChanelLocalBean> channels = new ArrayList<>();

    private OnShareChannelClickListener listener;

    private DialogInterface.OnDismissListener onDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnShareChannelClickListener(OnShareChannelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != onDismissListener) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Creates a new instance of this fragment
     *
     * @return A new instance of this fragment
     */
    public static ThingShareDialogFragment newInstance(boolean showVideo) {
        ThingShareDialogFragment fragment = new ThingShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showVideo", showVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_common_share_things_dialog, container);
        recyclerView = view.findViewById(R.id.recycler);
        view.findViewById(R.id.layout).setOnClickListener(v -> dismiss());
        // Cleared first because the list is a field. Without this, recreating the view would
        // append a second copy of every channel.
        channels.clear();
        // Must run before the loop, which reads showVideo.
        readArguments(getArguments());
        // The type is the index in the full arrays, not the position in the list. With showVideo
        // false, five channels remain with types 1 to 5, and "保存图片" still has type 1.
        for (int i = 0; i < labels.length; i++) {
            ShareChanelLocalBean bean = new ShareChanelLocalBean();
            if (TextUtils.equals("保存视频", labels[i])) {
                if (showVideo) {
                    bean.setLabel(labels[i]);
                    bean.setPid(icons[i]);
                    bean.setType(i);
                    channels.add(bean);
                }
            } else {
                bean.setLabel(labels[i]);
                bean.setPid(icons[i]);
                bean.setType(i);
                channels.add(bean);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        adapter = new ShareChanelAdapter(channels);
        // The lambda's first parameter shadows the field, so the item is fetched through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (null != listener) {
                // The dialog stays open after a tap, so closing it is left to the listener.
                listener.onChannelSelected(this.adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void readArguments(Bundle b) {
        if (b != null) {
            showVideo = b.getBoolean("showVideo");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside-tap cancel is re-enabled each time the view is created, overriding an earlier
        // setCanceledOnOutside call.
        getDialog().setCanceledOnTouchOutside(true);
    }

    public void setCanceledOnOutside(boolean canceledOnOutside) {
        // Does nothing until the dialog has been created.
        if (getDialog() == null) {
            return;
        }

        getDialog().setCanceledOnTouchOutside(canceledOnOutside);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 0.7 dims what lies behind the dialog to 70%.
        params.dimAmount = 0.7f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface OnShareChannelClickListener {

        void onChannelSelected(ShareChanelLocalBean channel);
    }
}
