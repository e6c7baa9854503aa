/*
 * Shows a bottom-aligned dialog for one share channel: its icon, its label, and an instruction
 * text chosen by that label. newInstance stores the channel bean in the arguments under "data".
 * onCreateView reads it back, fills the views, and attaches the caller's click listener to the
 * icon and label. onStart dims the screen behind the dialog and pins the window full-width to the
 * bottom. A dismiss listener set by the caller is called after the fragment's own dismissal.
 */
package com.drabenor.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app565071.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

/**
 * description: 分享赚对话框-某渠道
 */

public class ThingShareChanelDialogFragment extends DialogFragment {

    //渠道数据
    private ShareChanelLocalBean channelBean;

    //渠道图标
    private AppCompatImageView channelIcon;

    //渠道描述
    private AppCompatTextView channelDescView;

    //成功的描述
    private AppCompatTextView successDescView;

    //关闭监听
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Attached to the views in onCreateView, so it has to be set before the view is created.
     * Setting it later does not reach views that already exist.
     */
    private View.OnClickListener clickListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnChannelClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment finishes its own dismissal before the caller's listener runs.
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
    public static ThingShareChanelDialogFragment newInstance(ShareChanelLocalBean bean) {
        ThingShareChanelDialogFragment fragment = new ThingShareChanelDialogFragment();
        Bundle bundle = new Bundle();
        // The bean travels as a Parcelable in the arguments, so it is read back in onCreateView
        // rather than held directly.
        bundle.putParcelable("data", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_share_things_chanel_dialog, container);
        // A tap on the root layout closes the dialog.
        view.findViewById(R.id.layout).setOnClickListener(v -> dismiss());
        readArguments(getArguments());
        channelIcon = view.findViewById(R.id.img_share_channel);
        channelDescView = view.findViewById(R.id.tv_share_cahnel_desc);
        successDescView = view.findViewById(R.id.tv_share_sucess_desc);

        if (null != channelBean) {
            // The bean's pid is used as a drawable resource id.
            channelIcon.setImageDrawable(getActivity().getResources().getDrawable(channelBean.getPid()));
            channelDescView.setText(channelBean.getLabel());

            // For the two save labels, the icon and label are hidden and only the instruction text
            // stays visible.
            if (TextUtils.equals("保存视频", channelBean.getLabel()) || TextUtils.equals("保存图片", channelBean.getLabel())) {
                channelIcon.setVisibility(View.GONE);
                channelDescView.setVisibility(View.GONE);
            }

            // Labels are matched exactly. The Moments label gets its own fixed text. Any label
            // without its own branch uses the generic template with the label inserted, e.g. "微博"
            // yields "请打开微博，…".
            if (TextUtils.equals("朋友圈", channelBean.getLabel())) {

                successDescView.setText("请打开微信，粘贴文案，选择素材，发布朋友圈\n        " +
                        "最后记的复制评论回复刚发的朋友圈");
            } else if (TextUtils.equals("保存图片", channelBean.getLabel())) {
                successDescView.setText(String.format("请打开%s，粘贴文案，选择图片，发布内容\n        最后记的复制粘贴评论给用户", channelBean.getLabel()));

            } else if (TextUtils.equals("保存视频", channelBean.getLabel())) {

                successDescView.setText(String.format("请打开%s，粘贴文案，选择视频，发布内容\n        最后记的复制粘贴评论给用户", channelBean.getLabel()));

            } else {
                successDescView.setText(String.format("请打开%s，粘贴文案，选择素材，发布内容\n        最后记的复制粘贴评论给用户", channelBean.getLabel()));

            }
        }

        // These run even when no bean was passed. A null listener leaves the views without a click
        // handler.
        channelIcon.setOnClickListener(clickListener);
        channelDescView.setOnClickListener(clickListener);

        return view;
    }


    private void readArguments(Bundle b) {
        if (b != null) {
            channelBean = b.getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside-tap cancel is turned on each time the view is created. This overrides a
        // setCanceledOnOutside call made before the dialog existed.
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing until the dialog has been created.
     */
    public void setCanceledOnOutside(boolean canceledOnOutside) {
        if (getDialog() == null) {
            return;
        }

        getDialog().setCanceledOnTouchOutside(canceledOnOutside);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so it takes effect.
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
        // The dim and gravity changes are made on the copied attributes and only apply once they
        // are written back here.
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
