/*
 * A Dialog with a builder for a title, two message lines, and a positive and a negative button.
 * Setters store values. build() writes them into the view inflated in the builder's constructor,
 * wires both buttons, sets the view as content and returns the same dialog for the caller to show.
 * The text views are shown or hidden on every build depending on whether a value was set. The
 * buttons' visibility is never changed, and clicking them only calls the listener, never
 * dismissing by itself.
 */
package com.drabenor.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;

public class SettingDialog extends Dialog {

    public SettingDialog(Context context) {
        super(context);
    }

    public SettingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * One builder owns one dialog and one content view, both made in the constructor, so build()
     * can be called again but keeps returning that dialog.
     */
    public static class SettingDialogBuilder {
        private Context context;
        private SettingDialog dialog;

        private View contentView;
        private View customView;

        private String title;
        private String message1;
        private String message2;

        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Default true; only outside-touch cancelling is configurable, as back press always
         * cancels.
         */
        private boolean cancelOnTouchOutside = true;

        public SettingDialogBuilder(Context context) {
            this.context = context;
            dialog = new SettingDialog(context, R.style.AppUpdateInfoDialog);
            contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_wg_dialog_norm_base, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public SettingDialogBuilder setCustomView(View v) {
            customView = v;
            return this;
        }

        public SettingDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SettingDialogBuilder setMessage1(String message) {
            message1 = message;
            return this;
        }

        public SettingDialogBuilder setMessage2(String text) {
            message2 = text;
            return this;
        }

        public SettingDialogBuilder setPositiveText(String text) {
            positiveText = text;
            return this;
        }

        public SettingDialogBuilder setNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public SettingDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public SettingDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        public SettingDialogBuilder setCancelOnTouchOutside(boolean cancel) {
            cancelOnTouchOutside = cancel;
            return this;
        }

        /**
         * A tap on a button whose listener was never set does nothing.
         */
        public SettingDialog build() {
            // 取消按钮
            contentView.findViewById(R.id.setting_dialog_negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes BUTTON_NEGATIVE (-2); without a listener the tap does nothing and the
                    // dialog stays open.
                    if (negativeListener != null) negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                }
            });

            // 确认按钮
            contentView.findViewById(R.id.setting_dialog_positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                }
            });


            if (customView != null) {
            }

            // Null hides the title with GONE so no space is left for it; e.g. a dialog built with
            // only setMessage1 shows just that line and the buttons.
            TextView mTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
            // An empty string is not null, so it still shows the title, blank.
            if (title != null) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(title);
            } else {
                mTitle.setVisibility(View.GONE);
            }

            // Same visible-or-GONE rule as the title, applied to each message line on its own.
            TextView tv_message1 = (TextView) contentView.findViewById(R.id.tv_message1);
            if (message1 != null) {
                tv_message1.setVisibility(View.VISIBLE);
                tv_message1.setText(message1);
            } else {
                tv_message1.setVisibility(View.GONE);
            }

            TextView tv_message2 = (TextView) contentView.findViewById(R.id.tv_message2);
            if (message2 != null) {
                tv_message2.setVisibility(View.VISIBLE);
                tv_message2.setText(message2);
            } else {
                tv_message2.setVisibility(View.GONE);
            }

            // Null keeps the label from the layout; the button stays in place either way since its
            // visibility is never changed.
            if (positiveText != null) {
                ((Button) contentView.findViewById(R.id.setting_dialog_positiveButton)).setText(positiveText);
            }

            if (negativeText != null) {
                ((Button) contentView.findViewById(R.id.setting_dialog_negativeButton)).setText(negativeText);
            }

            // Called last so the content view is fully filled before it becomes the dialog's
            // content.
            applyToDialog();
            return dialog;
        }

        private void applyToDialog() {
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
    }
}
