/*
 * Keeps the Context and package name passed at construction in final fields of a ProviderRegistry
 * subclass.
 */
package app.impl;

import android.content.Context;

import app.instance.ProviderRegistry;

/**
 * The registry's instance for one package name.
 */
public class ProviderImpl extends ProviderRegistry {

    private final Context context;
    private final String packageName;

    /**
     * Stores both arguments as given, without checking for null.
     */
    public ProviderImpl(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
