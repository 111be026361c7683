package com.landerex.framework.utils.network

import com.landerex.framework.utils.network.data.BaseResult

/**
 * enqueueWithCallbacks with a trailing success action; failures get the request's default handling.
 */
fun <T : BaseResult> RetrofitRequest<T>.enqueueWithCallbacks(onSuccess: (T?) -> Unit) =
    enqueueWithCallbacks(onSuccess = onSuccess)
