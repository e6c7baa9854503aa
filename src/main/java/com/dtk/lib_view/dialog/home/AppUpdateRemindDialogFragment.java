/*
 * The caller creates the dialog with newInstance and sets the message, the force flag and the
 * listeners before it is shown, because onCreateView reads them only once. Confirm only calls its
 * listener, so that listener decides whether to dismiss; cancel dismisses by itself unless a
 * listener is set.
 */
package com.dtk.lib_view.dialog.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;

/**
 * Tells the user a new app version is out: shows its message with "update now" and "later".
 * A forced update has no "later" and cannot be closed by back or an outside tap.
 */
public class AppUpdateRemindDialogFragment extends DialogFragment {

    private SpannableString message;
    private boolean forceUpdate;
    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onCancelListener;

    public static AppUpdateRemindDialogFragment newInstance() {
        return new AppUpdateRemindDialogFragment();
    }

    public void setMessage(SpannableString message) {
        this.message = message;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        // setCancelable(false) is what stops back and an outside tap from closing a forced dialog;
        // hiding the "later" button happens separately, in onCreateView.
        setCancelable(!forceUpdate);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.onConfirmListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        this.onCancelListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it applies before the dialog window is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppUpdateInfoDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, because the DialogFragment adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.layout_app_update_remind, container, false);
        ((TextView) view.findViewById(R.id.app_update_message)).setText(message);
        View confirm = view.findViewById(R.id.app_update_confirm);
        View cancel = view.findViewById(R.id.app_update_cancel);
        confirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onClick(v);
            }
        });
        // Hidden with GONE rather than INVISIBLE, so the confirm button can take the space it
        // leaves.
        cancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        // A cancel listener replaces the default dismiss, so that listener has to close the dialog
        // itself if it should close.
        cancel.setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onClick(v);
            } else {
                dismiss();
            }
        });
        return view;
    }
}
