// Stand-in for MagicIndicator's UIUtil: a small working replacement written from this project's
// callers.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Unit conversion. */
public final class UIUtil {

    private UIUtil() {
    }

    /** dp to whole pixels, rounded; serves int and double arguments alike. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
