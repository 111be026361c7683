/* Stand-in for SVGAPlayer-Android's SVGACache (com.opensource.svgaplayer, not served): the real one keeps
 * downloaded SVGA files in a cache directory; here nothing is decoded or kept, so onCreate only records
 * the cache type and directory. */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;

public class SVGACache {

    public enum Type {
        DEFAULT,
        FILE
    }

    private static volatile Type type = Type.DEFAULT;
    private static volatile File cacheDir;

    public static void onCreate(Context context, Type type) {
        SVGACache.type = type == null ? Type.DEFAULT : type;
        if (context != null) {
            cacheDir = new File(context.getCacheDir(), "svga");
        }
    }
}
