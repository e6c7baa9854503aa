/*
 * Checks the app's toast helpers and its four dialog types under Robolectric. Each dialog test
 * builds a dialog with its builder, shows it, reads text and visibility from known view ids, and
 * clicks buttons. Each listener made by record appends a name to clicks, so one string comparison
 * checks both which listeners fired and their order. The last test drives RoundProgressDialog's
 * progress, message and double-back exit.
 */
package com.drabenor.shoppingguide.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.widget.dialog.NormalDialog;
import com.drabenor.shoppingguide.widget.dialog.RoundProgressDialog;
import com.drabenor.shoppingguide.widget.dialog.SettingDialog;
import com.drabenor.shoppingguide.widget.dialog.SpannableDialog;
import com.drabenor.shoppingguide.widget.toast.CustomToast;
import com.drabenor.shoppingguide.widget.toast.ToastHelper;
import com.drabenor.shoppingguide.widget.toast.ToastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToastAndDialogTest {

    private Activity activity;
    /**
     * JUnit creates a new test instance for each test, so this list starts empty in every test.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The listener ignores the dialog and the button index; only the order of names matters.
     */
    private DialogInterface.OnClickListener record(final String name) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(name);
            }
        };
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String latestToastText() {
        // Toasts from ToastHelper are read through their custom layout's TextView rather than the
        // plain Toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)).getText().toString();
    }

    @Test
    public void toastsShowTheirTextAndSkipEmptyText() {
        // ToastManager is given a context before any ToastHelper call.
        ToastManager.getInstance().init(activity);
        ToastHelper.showLong("saved");
        assertEquals("saved", latestToastText());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        ToastHelper.showShort("");
        // An empty text must not show a toast, so the count stays at the one "saved" toast.
        assertEquals(1, ShadowToast.shownToastCount());
        ToastHelper.showShortRes(R.string.dialog_ok);
        // The resource id is resolved to its string before it is shown.
        assertEquals(activity.getString(R.string.dialog_ok), latestToastText());
        ToastHelper.cancel();

        Toast arrival = CustomToast.makeArrivalToast(activity, "3 new", Toast.LENGTH_SHORT);
        assertEquals(Gravity.TOP, arrival.getGravity());
        // The arrival toast sits at the top, pushed down by a positive offset.
        assertTrue(arrival.getYOffset() > 0);
        assertEquals("3 new", ((TextView) arrival.getView().findViewById(R.id.tv_toast_arrival)).getText().toString());
    }

    @Test
    public void normalDialogShowsItsPartsAndCallsItsListeners() {
        NormalDialog dialog = new NormalDialog.NormalDialogBuilder(activity)
                .setIcon(R.drawable.shape_view_pager_dot_selected)
                .setMessage1Spanned(new SpannableString("new version"))
                .setMessage2("2.0")
                .setPositiveText("update").setPositiveListener(record("pos"))
                .setNegativeText("later").setNegativeListener(record("neg"))
                .setTopCloseListener(record("top"))
                .setCancelOnTouchOutside(false)
                .build();
        dialog.show();
        assertEquals("new version", text(dialog, R.id.tv_dialog_norm_message1));
        assertEquals("2.0", text(dialog, R.id.tv_dialog_norm_message2));
        assertEquals("update", text(dialog, R.id.tv_dialog_norm_pos_btn));
        // With only a top close listener set, the bottom close button is expected to be hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_close_btn_bottom).getVisibility());
        dialog.findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
        dialog.findViewById(R.id.linear_dialog_norm_neg_btn).performClick();
        dialog.findViewById(R.id.linear_dialog_norm_close_btn_top).performClick();
        // The clicks happen in the order positive, negative, top, and each must fire exactly its
        // own listener.
        assertEquals("[pos, neg, top]", clicks.toString());
    }

    @Test
    public void settingDialogHidesMissingTextsAndCallsItsListeners() {
        SettingDialog dialog = new SettingDialog.SettingDialogBuilder(activity)
                .setTitle("notice").setMessage1("turn on push")
                .setPositiveText("go").setPositiveListener(record("pos"))
                .setNegativeListener(record("neg"))
                .build();
        dialog.show();
        assertEquals("notice", text(dialog, R.id.tv_dialog_title));
        // No second message was given, so its view must be gone instead of showing empty.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_message2).getVisibility());
        assertEquals("go", text(dialog, R.id.setting_dialog_positiveButton));
        // No negative text was given, so the button falls back to the dialog_cancel string while
        // still calling its listener.
        assertEquals(activity.getString(R.string.dialog_cancel), text(dialog, R.id.setting_dialog_negativeButton));
        dialog.findViewById(R.id.setting_dialog_negativeButton).performClick();
        dialog.findViewById(R.id.setting_dialog_positiveButton).performClick();
        assertEquals("[neg, pos]", clicks.toString());
    }

    @Test
    public void spannableDialogFallsBackWhenTheMainMessageIsMissing() {
        SpannableDialog dialog = new SpannableDialog.SpannableDialogBuilder(activity)
                .setMessage1Fallback(new SpannableString("fallback 1"))
                .setMessage2Fallback(new SpannableString("fallback 2"))
                .setPositiveText("ok").setPositiveListener(record("pos"))
                .setBottomCloseListener(record("bottom"))
                .build();
        dialog.show();
        // No main messages were set, so the fallback texts are expected in both message views.
        assertEquals("fallback 1", text(dialog, R.id.tv_dialog_norm_message1));
        assertEquals("fallback 2", text(dialog, R.id.tv_dialog_norm_message2));
        // No negative text was set, so the negative button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_dialog_norm_neg_btn).getVisibility());
        dialog.findViewById(R.id.linear_dialog_norm_close_btn_bottom).performClick();
        assertEquals("[bottom]", clicks.toString());
        // A dialog with negative text but no negative listener must not crash when clicked, and it
        // records nothing.
        new SpannableDialog.SpannableDialogBuilder(activity).setNegativeText("no").build()
                .findViewById(R.id.linear_dialog_norm_neg_btn).performClick();
        assertEquals("[bottom]", clicks.toString());
    }

    @Test
    public void roundProgressDialogShowsProgressAndExitsOnSecondBack() {
        RoundProgressDialog dialog = RoundProgressDialog.create(activity);
        dialog.setExitOnDoubleBack(activity);
        // Not cancelable, so back presses reach the double-back handling instead of simply
        // dismissing the dialog.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setProgress(40);
        dialog.setMessage("downloading");
        // RoundProgressBarWidthNumber is in this test's package, so it needs no import.
        RoundProgressBarWidthNumber bar = (RoundProgressBarWidthNumber) dialog.findViewById(R.id.progress_dialog_progress);
        assertEquals(40, bar.getProgress());
        assertEquals("downloading", text(dialog, R.id.progress_dialog_message));

        // The first full back press (down then up) only arms the exit; the activity keeps running.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        // A second key-down is enough to finish the activity; no key-up is sent.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
