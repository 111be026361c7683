/*
 * Adapts two lambdas to ResultCallback, and when a failure carries code "401" it first sends the
 * user to the login route through ARouter.
 */
package com.landerex.framework.utils.network

import com.alibaba.android.arouter.launcher.ARouter
import callback.ResultCallback
import com.landerex.framework.utils.network.data.BaseResult

class SimpleResultCallback<T : BaseResult>(
    private val successAction: (T?) -> Unit,
    private val failureAction: (T?) -> Unit
) : ResultCallback<T> {

    /**
     * The redirect runs before failureAction, and a null result skips it.
     */
    override fun onFailure(result: T?) {
        if (result?.code == "401"){
            ARouter.getInstance().build("/app/LoginActivity").navigation()
        }
        failureAction(result)
    }

    override fun onSuccess(result: T) {
        successAction(result)
    }
}
