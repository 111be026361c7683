/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not available here. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title; told when it becomes selected or stops being selected. */
public interface IPagerTitleView {
    /**
     * This lacks the library's onEnter and onLeave transition calls.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
