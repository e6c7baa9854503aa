/*
 * A Dialog with a builder that fills a fixed layout holding an icon, two message lines, a positive
 * and a negative button, and optional top and bottom close buttons. Setters only store values.
 * build() applies them to the view inflated in the builder's constructor, wires the click
 * handlers, sets the view as content and returns the dialog for the caller to show. Each click
 * handler just calls its listener with the dialog and a BUTTON_* code and never dismisses, so a
 * listener that wants the dialog gone must dismiss it. Calling build() again rewires the same
 * views and returns the same dialog.
 */
package com.drabenor.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app565071.R;

/**
 * Adds nothing to Dialog beyond its constructors; every visible part is set up by
 * NormalDialogBuilder.
 */
public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters only store values and return this, so they can be chained in any order; nothing
     * reaches the views until build().
     */
    public static class NormalDialogBuilder {
        private Context context;
        private NormalDialog dialog;

        private View contentView;
        private View customView;
        /**
         * Boxed so that null means the icon view keeps its inflated background.
         */
        private Integer iconRes;
        /**
         * In build() a non-null message1 wins over message1Spanned; the spanned text shows only
         * when the plain one is null, and with neither set the view keeps its layout text.
         */
        private String message1;
        private SpannableString message1Spanned;
        /**
         * Same rule for the second line: message2 wins over message2Spanned, so setting both shows
         * message2.
         */
        private String message2;
        private SpannableString message2Spanned;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * A non-null close listener also turns its close button VISIBLE in build(); null leaves
         * the button as inflated with no click handler.
         */
        private DialogInterface.OnClickListener topCloseListener = null;
        private DialogInterface.OnClickListener bottomCloseListener = null;
        /**
         * Default true: a tap outside the dialog cancels it unless this is turned off.
         */
        private boolean cancelOnTouchOutside = true;



        public NormalDialogBuilder(Context context) {
            this.context = context;
            // The dialog and its content view are made once per builder, so one builder yields one
            // dialog.
            dialog = new NormalDialog(context, R.style.AppUpdateInfoDialog);
            contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_wg_dialog_norm, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public NormalDialogBuilder setCustomView(View v) {
            customView = v;
            return this;
        }

        public NormalDialogBuilder setTopCloseListener(DialogInterface.OnClickListener topCloseListener) {
            this.topCloseListener = topCloseListener;
            return this;
        }

        public NormalDialogBuilder setBottomCloseListener(DialogInterface.OnClickListener bottomCloseListener) {
            this.bottomCloseListener = bottomCloseListener;
            return this;
        }

        public NormalDialogBuilder setIcon(Integer res) {
            iconRes = res;
            return this;
        }

        public NormalDialogBuilder setMessage1(String message) {
            message1 = message;
            return this;
        }

        public NormalDialogBuilder setMessage1Spanned(SpannableString message) {
            message1Spanned = message;
            return this;
        }

        public NormalDialogBuilder setMessage2(String text) {
            message2 = text;
            return this;
        }

        public NormalDialogBuilder setMessage2Spanned(SpannableString message) {
            message2Spanned = message;
            return this;
        }

        public NormalDialogBuilder setNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public NormalDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        public NormalDialogBuilder setPositiveText(String text) {
            positiveText = text;
            return this;
        }

        public NormalDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public NormalDialogBuilder setCancelOnTouchOutside(boolean cancel) {
            cancelOnTouchOutside = cancel;
            return this;
        }


        /**
         * A tap on a button whose listener was never set does nothing.
         */
        public NormalDialog build() {
            // 确认按钮
            contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No dismiss happens here; the listener gets the dialog and BUTTON_POSITIVE
                    // (-1) and decides whether to close it.
                    if (positiveListener != null) positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                }
            });
            // 取消按钮
            contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                }
            });
            // 关闭按钮 top
            if (topCloseListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both close buttons report BUTTON_NEUTRAL, so a listener shared by them
                        // cannot tell top from bottom.
                        topCloseListener.onClick(dialog, Dialog.BUTTON_NEUTRAL);
                    }
                });
            }
            // 关闭按钮 bottom
            if (bottomCloseListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomCloseListener.onClick(dialog, Dialog.BUTTON_NEUTRAL);
                    }
                });
            }

            if (customView != null) {

            }

            // append icon
            if (iconRes != null) {
                ((ImageView) contentView.findViewById(R.id.img_dialog_norm_remind)).setBackgroundResource(iconRes);
            }

            // set message1
            if (message1 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(message1);
            } else if (message1Spanned != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message1)).setText(message1Spanned);
            }

            // set message2
            if (message2 != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(message2);
            } else if (message2Spanned != null) {
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_message2)).setText(message2Spanned);
            }

            // use negative
            if (!TextUtils.isEmpty(negativeText)) {
                // Null or empty text leaves the negative button with its inflated visibility and
                // label; only non-empty text makes it VISIBLE.
                contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_neg_btn)).setText(negativeText);
            }

            // use positive
            if (!TextUtils.isEmpty(positiveText)) {
                contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_dialog_norm_pos_btn)).setText(positiveText);
            }

            // Runs after all views are filled in, so the finished content view is what gets set on
            // the dialog.
            applyToDialog();
            return dialog;
        }

        private void applyToDialog() {
            dialog.setContentView(contentView);
            // Back press always cancels; only outside-touch cancelling follows
            // setCancelOnTouchOutside.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
    }
}
