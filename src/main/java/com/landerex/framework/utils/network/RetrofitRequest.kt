/*
 * Wraps a Retrofit Call so it runs on RetrofitManager's coroutine scope and reports a BaseResult
 * through a ResultCallback on the main thread. Set it up through the chained setters, with
 * withCall first because call is lateinit, then start it with enqueue, enqueueWithCallbacks or the
 * suspending enqueueSync. callExecute runs a clone of the call and counts only a body code of
 * "200" as success. It retries HTTP failures recursively while retryCount stays positive and
 * builds error results of type T from responseClass. Cancelling, which also happens on ON_DESTROY
 * and after enqueue completes, removes the request's tag from RetrofitManager.
 */
package com.landerex.framework.utils.network

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import callback.ResultCallback
import callback.ResultCallbackWithLifecycle
import app.json.JsonUtils
import app.json.LogUtil
import app.network.RetrofitManager
import com.landerex.framework.utils.network.data.BaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.coroutines.resumeWithException

class RetrofitRequest<T : BaseResult>() : LifecycleEventObserver{
    val logTag: String = "RetrofitRequest"
    lateinit var call: Call<T>
    private var job: Job? = null
    private var responseClass: Class<T>? = null
    private var responseType: Type? = null
    /**
     * Remaining retries; callExecute decrements it, so a second enqueue on the same instance
     * starts with whatever is left.
     */
    private var retryCount = 0
    private var retryDelay: Long = 0
    private var attemptCount = 1
    private var retryInterval: Long = 0
    private var tag: String = ""
    /**
     * The interval is waited before every retry and also once more before giving up after the last
     * failed attempt.
     */
    fun setRetry(count: Int, interval: Long): RetrofitRequest<T> {
        retryCount = count
        retryDelay = interval
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun setResponseType(type: Type): RetrofitRequest<T> {
        this.responseType = type
        if (type is ParameterizedType) {
            val rawType = type.rawType
            setResponseClass(rawType as Class<T>)
        } else {
            setResponseClass(type as Class<T>)
        }
        return this
    }

    private suspend fun callExecute(callBack: ResultCallback<T>?) {
        try {
            // A Retrofit Call can be executed only once, so each attempt, retry or repeated
            // enqueue runs a fresh clone.
            val call: Call<T> = call.clone()
            val response = call.execute()
            if (response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    val result: T? = response.body()
                    LogUtil.debug(logTag, "result = $result tag: $tag")
                    // Success is judged by the body's code string, not the HTTP status: an HTTP
                    // 200 whose body says "500" goes to onFailure, and a null body fails with
                    // null.
                    if (result?.code == "200") {
                        callBack?.onSuccess(result)
                    } else {
                        callBack?.onFailure(result)
                        // A body code of "401" reports the failure first and then raises the
                        // token-expired notice.
                        if (result?.code == "401"){
                            LogUtil.info(logTag, "401 token过期：$response")
                            withContext(Dispatchers.Main) {
                                RetrofitManager.notifyTokenExpired()
                            }
                        }
                    }
                }
                return
            } else {
                // An HTTP 401 is never retried: the caller gets onFailure with code 401, then the
                // token-expired notice runs.
                if (response.code() == 401) {
                    LogUtil.info(logTag, "401 token过期：$response")
                    callFailed(buildErrorResult(401, "token过期"), callBack)
                    withContext(Dispatchers.Main) {
                        RetrofitManager.notifyTokenExpired()
                    }
                    return
                }
                // Example: with setRetry(2, 1000), a persistent HTTP 500 waits 1s and retries
                // twice, then waits 1s more and falls through to failure handling, three requests
                // in total.
                delay(retryDelay)
                if (retryCount > 0) {
                    retryCount--
                    LogUtil.debug(logTag, "retryCount:$retryCount 重试  ${this.call.request()}")
                    callExecute(callBack)
                    return
                }
                LogUtil.error(logTag, "request error:request---${this.call.request()} \n  respon---$response 重试")
                // Once retries run out, a parsable body is used first, then the error body, then a
                // generic code -2 result.
                response.body()?.let { body ->
                    callFailed(body, callBack)
                    return
                }
                val errorBodyString = response.errorBody()?.string()
                errorBodyString?.let { json ->
                    LogUtil.debug(logTag, "request error:request---errorBody:$json")
                    var errorResponse: T? = null
                    responseClass?.let {
                        LogUtil.error(logTag, "request error:clazz---${it.simpleName}")
                        // If the error body can't be parsed into responseClass, a code -1 result
                        // carrying the raw JSON is used; without responseClass the callback gets
                        // null.
                        errorResponse = JsonUtils.fromJson(json, it) ?: run {
                            LogUtil.error(logTag, "request error:json 解析失败处理")
                            buildErrorResult(-1, "无法解析服务器返回数据error- $json")
                        }
                    }
                    callFailed(errorResponse, callBack)
                    return
                }
                callFailed(buildErrorResult(-2, "无法解析服务器返回数据"), callBack)
            }
        } catch (e: Exception) {
            // Any exception, including a network failure thrown by execute, becomes a code 0
            // result with the exception message in catchMsg.
            LogUtil.error(logTag, "catch:"+Log.getStackTraceString(e) )
            e.printStackTrace()
            val result: T? = buildErrorResult(0, "请求出错", e.message)
            callFailed(result, callBack)
        }
    }

    /**
     * Callbacks always run on the main thread; onFailed is an extra hook that the calls here leave
     * at its empty default.
     */
    private suspend fun callFailed(result: T?, callBack: ResultCallback<T>?, onFailed: (T?) -> Unit = { }) {
        withContext(Dispatchers.Main) {
            callBack?.onFailure(result);
            onFailed(result);
        }
    }

    /**
     * Suspends until the request ends and returns the result for both success and failure, so a
     * null can mean a failure with no parsable error.
     */
    suspend fun enqueueSync(): T? = suspendCancellableCoroutine { continuation ->
        try {
            val callback = object : ResultCallback<T> {
                override fun onSuccess(result: T) {
                    continuation.resume(result) { }
                }

                override fun onFailure(result: T?) {
                    continuation.resume(result) { }
                }
            }
            enqueue(callback)
        } catch (e: Exception) {
            LogUtil.info(logTag,"enqueueSync")
            LogUtil.logException(logTag, e)
            continuation.resumeWithException(e)
        }
    }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // When added as a lifecycle observer, ON_DESTROY stops both the HTTP call and the
            // coroutine running it.
            Lifecycle.Event.ON_DESTROY -> cancel()

            else -> {}
        }
    }
    /**
     * Requires withCall to have been called first, since call is lateinit.
     */
    fun cancel() {
        LogUtil.debug(logTag, "取消 tag:$tag ")
        removeTag()
        call.cancel()
        job?.cancel()
    }

    private fun removeTag() {
        RetrofitManager.removeRequest(tag, this)
    }

    /**
     * Serialises code, message, catchMsg and a copy of message as msg to JSON and parses it with
     * responseClass, so the error has the same shape as a server reply; without responseClass it
     * returns null.
     */
    fun buildErrorResult(code: Int, message: String? = "", catchMsg: String? = ""): T? {
        var result: T? = null
        responseClass?.let {
            val errorJson = JSONObject()
            errorJson.put("code", code)
            errorJson.put("message", message)
            errorJson.put("catchMsg", catchMsg)
            errorJson.put("msg", message)
            result = JsonUtils.fromJson(errorJson.toString(), it)
        }
        return result
    }

    fun enqueue(callBack: ResultCallback<T>) {
        job = RetrofitManager.scope.launch{
            if (callBack is ResultCallbackWithLifecycle) {
                withContext(Dispatchers.Main) {
                    callBack.onStart()
                }
            }

            // attemptCount stays 1 in this class, so callExecute runs once here; retries come from
            // retryCount inside callExecute.
            for (attempt in 0 until attemptCount) {
                if (attempt > 0) delay(retryInterval)  // 添加重试间隔时间
                callExecute(callBack);
            }
            if (callBack is ResultCallbackWithLifecycle) {
                withContext(Dispatchers.Main) {
                    callBack.onFinish()
                }
            }
            // Removes the tag from RetrofitManager once the callbacks and onFinish have run.
            cancel()
        }
    }

    fun setResponseClass(clazz: Class<T>): RetrofitRequest<T> {
        responseClass = clazz
        return this
    }

    fun withCall(call: Call<T>): RetrofitRequest<T> {
        this.call = call
        return this
    }
    /**
     * Failures still pass through SimpleResultCallback's 401 handling even when onFailed is left
     * at its logging default.
     */
    fun enqueueWithCallbacks(
        onSuccess: (T?) -> Unit,
        onFailed: (T?) -> Unit = {  LogUtil.error(logTag,"callBack onError 不回调")
        } ) {
        enqueue(SimpleResultCallback(onSuccess, onFailed))
    }

}
