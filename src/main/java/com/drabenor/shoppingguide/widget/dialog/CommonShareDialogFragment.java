/*
 * A share sheet shown as a dialog fragment. It lists five share entries in a grid at the bottom of
 * the screen and reports the integer type of a tapped entry to an OnShareItemListener. onCreate
 * picks the no-title style. onCreateView builds the entry list and wires the grid and the cancel
 * row. onViewCreated lets an outside touch cancel the sheet, and onStart stretches the window to
 * full width, anchors it to the bottom and dims what lies behind. A grid tap does not close the
 * sheet; the cancel row, an outside touch or the caller does, and each dismissal is passed on to
 * the optional dismiss listener.
 */
package com.drabenor.shoppingguide.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.widget.popshare.PopShareAdapter;
import com.drabenor.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.ArrayList;
import java.util.List;

public class CommonShareDialogFragment extends DialogFragment {

    private GridView gridView;
    private TextView titleView;
    private LinearLayout titleLayout;
    private LinearLayout cancelLayout;

    private DialogInterface.OnDismissListener dismissListener;
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first so the fragment finishes its own dismissal before the caller's listener
        // is told; a null listener is skipped.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }

    /**
     * No arguments are stored, so both listeners have to be set on the returned instance by the
     * caller.
     */
    public static CommonShareDialogFragment newInstance() {
        CommonShareDialogFragment fragment = new CommonShareDialogFragment();
        return fragment;
    }

    /**
     * May be null; it is read on each tap, so it can be set or replaced while the sheet is open.
     */
    OnShareItemListener shareListener;

    public void setShareListener(OnShareItemListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_pop_share, container);
        //初始化
        titleLayout = (LinearLayout) view.findViewById(R.id.linear_pop_share_title_base);
        titleView = (TextView) view.findViewById(R.id.tv_pop_share_title);
        gridView = (GridView) view.findViewById(R.id.grid_pop_share);
        cancelLayout = (LinearLayout) view.findViewById(R.id.linear_pop_share_cancel);
        // Only dismisses; onDismiss then forwards the event to dismissListener.
        cancelLayout.setOnClickListener(v -> dismiss());

        //初始化数据 分享类型
        final List<PopShareBean> listShare = new ArrayList<>();
        // Grid positions follow the order of the add calls, not of creation: entityCircle is built
        // first but added second, after entityWC.
        final PopShareBean entityCircle = new PopShareBean();
        final PopShareBean entityWC = new PopShareBean();
        entityWC.setItemName("微信好友");
        entityWC.setItemType(2);
        entityWC.setItemIcon(R.drawable.share_weixin);
        listShare.add(entityWC);

        entityCircle.setItemName("朋友圈");
        entityCircle.setItemType(7);
        entityCircle.setItemIcon(R.drawable.share_circle);
        listShare.add(entityCircle);

        //qq分享
        final PopShareBean entityQQ = new PopShareBean();
        entityQQ.setItemName("QQ");
        entityQQ.setIsVisible(1);
        entityQQ.setItemType(1);
        entityQQ.setItemIcon(R.drawable.share_qq);
        listShare.add(entityQQ);

        final PopShareBean entityWBO = new PopShareBean();
        entityWBO.setItemName("微博");
        entityWBO.setItemType(3);
        entityWBO.setItemIcon(R.drawable.share_weibo);
        listShare.add(entityWBO);
        final PopShareBean entityCPY = new PopShareBean();
        entityCPY.setItemName("复制文案");
        entityCPY.setItemType(4);
        entityCPY.setItemIcon(R.drawable.share_copy_link);
        listShare.add(entityCPY);
        final PopShareAdapter adapter = new PopShareAdapter(getActivity(), listShare);
        gridView.setAdapter(adapter);

        // Maps the tapped position back to its bean and passes only the stored type, e.g. position
        // 0 gives 2, position 2 gives 1 and position 4 gives 4.
        gridView.setOnItemClickListener(((parent, itemView, position, id) -> {
            if (shareListener != null) {
                shareListener.onShareTypeSelected(adapter.getShareBean(position).getItemType());
            }
        }));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置点击外部取消
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, or the no-title style and
        // DialogFullScreen theme are not applied.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        //位置摆放
        Window window = getDialog().getWindow();
        // The live attribute object is edited; setAttributes below is what applies the new dim
        // amount and gravity.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // On the 0 to 1 dim scale, 0.7 darkens the screen behind the sheet heavily but not fully.
        windowParams.dimAmount = 0.7f;
        //宽度全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 分享方式选择
     */
    public interface OnShareItemListener {
        /**
         * 选中分享方式
         *
         * @param type 分享方式
         */
        void onShareTypeSelected(int type);
    }

    private void initData() {
    }
}
