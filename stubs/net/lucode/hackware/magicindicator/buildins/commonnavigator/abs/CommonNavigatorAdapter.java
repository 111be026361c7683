/* Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not available here. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies a CommonNavigator with its titles and its indicator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** Share of the bar's width in adjust mode; the stand-in navigator always scrolls and lays titles out at their own width. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
