/* Stand-in for RongCloud IMKit's io.rong.imkit.picture.tools.ScreenUtils (dp to px). */
package io.rong.imkit.picture.tools;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
