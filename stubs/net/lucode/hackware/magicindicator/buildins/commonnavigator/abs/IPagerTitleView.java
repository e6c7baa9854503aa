// Stand-in for MagicIndicator's IPagerTitleView: a small working replacement written from this
// project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title of CommonNavigator; implementations are Views. */
public interface IPagerTitleView {
    /**
     * The library's onEnter and onLeave scroll callbacks are absent; titles change only on
     * selection.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
