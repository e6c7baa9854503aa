// Stand-in for MagicIndicator's ViewPagerHelper: a small working replacement written from this
// project's callers.
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/** Ties a MagicIndicator to a ViewPager. */
public final class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    /** Forwards the pager's page callbacks to the indicator and selects its current item now. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
