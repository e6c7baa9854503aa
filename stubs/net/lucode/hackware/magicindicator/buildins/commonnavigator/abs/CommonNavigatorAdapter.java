// Stand-in for MagicIndicator's CommonNavigatorAdapter: a small working replacement written from
// this project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies CommonNavigator's titles and its indicator. */
public abstract class CommonNavigatorAdapter {
    /**
     * Lacks the library's notifyDataSetChanged; calling setAdapter again rebuilds the titles.
     */
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
