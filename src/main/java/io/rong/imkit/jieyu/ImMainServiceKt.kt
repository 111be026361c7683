/*
 * Builds ImMainService from RetrofitManager against ServiceConfig's URL for an empty path, and
 * Java reaches it through ImMainServiceKt.
 */
@file:JvmName("ImMainServiceKt")

package io.rong.imkit.jieyu

import app.core.ServiceConfig
import app.network.RetrofitManager

fun RetrofitManager.imMain() : ImMainService{
    return createService(
        ServiceConfig.buildUrl(""),
        ImMainService::class.java
    )
}
