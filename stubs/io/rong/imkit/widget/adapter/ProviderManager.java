/* Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.ProviderManager: the ordered item providers of a
 * list; the first provider that accepts an item renders it. */
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();

    public ProviderManager() {
    }

    public ProviderManager(List<IViewProvider<T>> defaults) {
        providers.addAll(defaults);
    }

    public synchronized void addProvider(IViewProvider<T> provider) {
        providers.add(provider);
    }

    /** Puts provider where the provider of class oldProviderClass was (appends it when there was none). */
    public synchronized void replaceProvider(Class<?> oldProviderClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public synchronized List<IViewProvider<T>> getProviders() {
        return new ArrayList<>(providers);
    }

    /** Index of the provider for item, or -1. */
    public synchronized int getProviderIndex(T item) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(item)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized IViewProvider<T> getProvider(int index) {
        return index < 0 || index >= providers.size() ? null : providers.get(index);
    }
}
