/* Stand-in for AndroidAutoSize's AutoSize (me.jessyan:autosize): autoConvertDensity really rescales the
 * activity's and the application's DisplayMetrics so that the screen width (or height) equals the given
 * size in dp, which is what the library does. */
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        // A null activity or a size of zero or less returns silently here; the library checks the
        // activity and throws when it is null.
        if (activity == null || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        DisplayMetrics appMetrics = activity.getApplication() != null
                ? activity.getApplication().getResources().getDisplayMetrics()
                : activityMetrics;
        int screenSize = isBaseOnWidth ? activityMetrics.widthPixels : activityMetrics.heightPixels;
        if (screenSize <= 0) {
            return;
        }
        float fontScale = appMetrics.density > 0 ? appMetrics.scaledDensity / appMetrics.density : 1f;
        float density = screenSize / sizeInDp;
        float scaledDensity = density * fontScale;
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        apply(activityMetrics, density, scaledDensity, densityDpi);
        if (appMetrics != activityMetrics) {
            apply(appMetrics, density, scaledDensity, densityDpi);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
