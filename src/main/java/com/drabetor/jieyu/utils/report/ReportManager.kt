package com.drabetor.jieyu.utils.report

import app.network.JsonRequestBody
import app.network.RetrofitManager
import app.store.UserCache
import com.landerex.framework.utils.network.RetrofitRequest
import api.getApi

object ReportManager {

    /**
     * 检查是否已举报
     * @param onResult 查询结果回调，请求成功为true
     */
    fun checkReport(call: JsonRequestBody.() -> Unit, onResult: (Boolean) -> Unit) {
        val body = JsonRequestBody()
        body.put("userId", UserCache.getUserId2())
        // The caller's fields are added after userId.
        body.call()
        // onResult gets true for any successful response and false for any failure, so false does
        // not tell "not reported" apart from a request error.
        getApi(RetrofitManager.instance).checkReport(body.toRequestBody())
            .enqueueWithCallbacks(success = {
                onResult.invoke(true)
            }, failure = {
                onResult.invoke(false)
            })
    }


    /**
     * A null remark is sent as an empty string. The response is ignored.
     */
    fun popUpCallbacklogout(
        type: Int,
        remark: String?
    ) {
        val body = JsonRequestBody()
            .put("type", type)
            .putAndBuild("remark", remark ?: "")
        RetrofitRequest.enqueue(getApi(RetrofitManager.instance).popUpCallback(body), {})
    }


    fun popUpCallbacklogout(
        type: Int,
        remark: String,
        hasClicked: Boolean
    ) {
        // hasClicked is encoded as 1 for true and 2 for false, not 0.
        val body = JsonRequestBody()
            .put("type", type)
            .put("hasClicked", if (hasClicked) 1 else 2)
            .putAndBuild("remark", remark)

        RetrofitRequest.enqueue(getApi(RetrofitManager.instance).popUpCallback(body), {})
    }
}
