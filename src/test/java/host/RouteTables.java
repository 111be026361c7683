/*
 * A Robolectric shadow of ARouter's ClassUtils. getFileNameByPackageName returns, from a fixed
 * list of table names, those classes named packageName + ".ARouter$$" + table that the test's
 * class loader can find.
 */
package host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The host's part of ARouter's start: on a phone ARouter lists its route tables by scanning the APK's dex,
 * which this host has not got; here the scan answers with the tables that the build holds.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class RouteTables {
    private static final String[] TABLES = {
        "Root$$app", "Providers$$app", "Interceptors$$app", "Root$$framework", "Root$$arouterapi", "Providers$$arouterapi"
    };

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) {
        Set<String> names = new LinkedHashSet<>();
        for (String table : TABLES) {
            String name = packageName + ".ARouter$$" + table;
            try {
                // initialize=false only checks that the class exists; its static initializer does
                // not run here. The LinkedHashSet keeps the TABLES order.
                Class.forName(name, false, RouteTables.class.getClassLoader());
                names.add(name);
            } catch (ClassNotFoundException absent) {
                // not in this build
            }
        }
        return names;
    }
}
