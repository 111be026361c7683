package com.drabetor.jieyu.utils

import api.getApi
import com.drabetor.jieyu.utils.cache.AppCache
import app.network.RetrofitManager

object AppConfigManager {

    /**
     * call runs on success and on failure, so startup proceeds either way. On failure, the cache
     * stays unchanged.
     */
    fun updateConfig(call: () -> Unit) {
        RetrofitManager.getApi()
            .getConfig()
            .enqueueWithCallbacks({
                AppCache.setShowConfigData(it?.data)
                call()
            }, {
                call()
            })
    }

}
