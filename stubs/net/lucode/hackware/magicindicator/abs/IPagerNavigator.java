/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not available here. */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told of attachment and of the pager's page changes. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
