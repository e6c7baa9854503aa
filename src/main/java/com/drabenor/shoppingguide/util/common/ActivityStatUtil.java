/*
 * Copies text to the system clipboard through the application context, so callers need no
 * activity. copyText and recordCopy do exactly what copyToClipboard does.
 */
package com.drabenor.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.drabenor.shoppingguide.ShoppingGuideApp;

public class ActivityStatUtil {

    /**
     * Puts the text on the clipboard.
     */
    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) ShoppingGuideApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text" and replaces whatever was on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(String text) {
        copyToClipboard(text);
    }

    public static void recordCopy(String text) {
        copyToClipboard(text);
    }
}
