// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: a small working replacement written
// from this project's callers. The colour switches on selection; it does not blend while scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
