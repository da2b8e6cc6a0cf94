// Stand-in for the MagicIndicator library: a tab title (a View) told how selected it is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** In onLeave and onEnter, leftToRight is true while the pager moves towards higher indexes. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes from 0 (fully selected) to 1 (fully left) while the pager scrolls away from this title. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes from 0 (not selected) to 1 (fully selected) while the pager scrolls towards this title. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
