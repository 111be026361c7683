/*
 * Sends report requests through the API returned by RetrofitManager.getApi(). The reports are an
 * ad event with the cached user id plus fields the caller adds, and pop-up callbacks carrying a
 * type and a remark. Each call builds a fresh JsonRequestBody and enqueues the request
 * asynchronously.
 */
package com.drabetor.jieyu.utils.report

import app.network.JsonRequestBody
import app.network.RetrofitManager
import app.store.UserCache
import com.landerex.framework.utils.network.RetrofitRequest
import net.ellazo.getApi

object ReportManager {

    /**
     * 上报事件（ad/reportEvent）
     * @param onResult 结果回调，请求成功为true
     */
    fun reportEvent(call: JsonRequestBody.() -> Unit, onResult: (Boolean) -> Unit) {
        val body = JsonRequestBody()
        body.put("userId", UserCache.userId)
        // The caller's block runs after userId is put, so it can add further fields to the same
        // body.
        body.call()
        // onResult gets true for any successful response and false for any failure.
        RetrofitManager.getApi().reportAdEvent(body.toRequestBody())
            .enqueueWithCallbacks(onSuccess = {
                onResult.invoke(true)
            }, onFailed = {
                onResult.invoke(false)
            })
    }


    fun reportPopUp(
        type: Int,
        remark: String?
    ) {
        // A null remark is sent as an empty string, and the empty callback means the pop-up result
        // is ignored.
        val body = JsonRequestBody()
            .put("type", type)
            .putAndBuild("remark", remark ?: "")
        RetrofitManager.getApi().popUpCallback(body).enqueueWithCallbacks({})
    }


    fun reportPopUp(
        type: Int,
        remark: String,
        hasClicked: Boolean
    ) {
        // hasClicked is sent as 1 for true and 2 for false.
        val body = JsonRequestBody()
            .put("type", type)
            .put("hasClicked", if (hasClicked) 1 else 2)
            .putAndBuild("remark", remark)

        RetrofitManager.getApi().popUpCallback(body).enqueueWithCallbacks({})
    }
}
