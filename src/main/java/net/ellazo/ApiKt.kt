/*
 * Builds the ApiService proxy through RetrofitManager with ServiceConfig's URL.
 */
package net.ellazo

import app.core.ServiceConfig
import app.network.RetrofitManager

fun RetrofitManager.getApi(): ApiService {
    return createService(ServiceConfig.buildUrl(""), ApiService::class.java)
}
