/* Stand-in for ByteDance BDConvert (com.bytedance.ads.convert, 巨量引擎 conversion reporting): an ad service
 * that cannot be had here. init only records that it was called and with which config; no event is sent. */
package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {

    private static volatile BDConvertConfig initConfig;

    /**
     * The context is not used, and nothing reads the stored config after init.
     */
    public static void init(Context context, BDConvertConfig config) {
        initConfig = config;
        Log.i("BDConvert", "init (stand-in, nothing is reported): " + config);
    }
}
