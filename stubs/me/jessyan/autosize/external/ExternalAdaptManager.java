/* Stand-in for AndroidAutoSize's ExternalAdaptManager (me.jessyan:autosize): keeps the activities
 * (usually from third-party SDKs) that must not be density-adapted. Only recorded: nothing here adapts
 * activities automatically (the library's lifecycle hook is not installed), BaseActivity calls
 * AutoSize.autoConvertDensity itself. */
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

public class ExternalAdaptManager {

    private final List<String> cancelAdaptList = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        // A null class is skipped silently here; the library rejects it with an exception.
        if (targetClass != null && !cancelAdaptList.contains(targetClass.getCanonicalName())) {
            cancelAdaptList.add(targetClass.getCanonicalName());
        }
        return this;
    }
}
