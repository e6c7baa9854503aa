// Stand-in for MagicIndicator's PositionData: a small working replacement written from this
// project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one title lies, in the coordinates of the indicator view. */
public class PositionData {
    /**
     * No content bounds such as mContentLeft, unlike the library.
     */
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
