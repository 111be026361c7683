/*
 * Caches one Provider per package name, building a ProviderImpl the first time a package is
 * requested and returning that same object afterwards. getInstance swaps in the application
 * context when there is one and keys by that context's package name. getInstanceForPackage does
 * the locked lookup-or-create.
 */
package app.instance;

import android.content.Context;

import app.impl.ProviderImpl;
import app.provider.Provider;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class ProviderRegistry implements Provider {

    public static final Map<String, ProviderRegistry> instances = new HashMap<>();

    public static final Object lock = new Object();

    public static ProviderRegistry getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return getInstanceForPackage(context, context.getPackageName());
    }

    public static ProviderRegistry getInstanceForPackage(Context context, String packageName) {
        synchronized (lock) {
            ProviderRegistry instance = instances.get(packageName);
            if (instance == null) {
                // Only the first caller's context reaches the new ProviderImpl; later calls for
                // the same package get the cached object and their context is ignored.
                instance = new ProviderImpl(context, packageName);
                instances.put(packageName, instance);
            }
            return instance;
        }
    }
}
