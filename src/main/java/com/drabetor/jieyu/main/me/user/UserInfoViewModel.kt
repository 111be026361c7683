/*
 * Loads one user's info and exposes it as read-only LiveData. On success, the response payload is
 * written to the private mutable LiveData; on failure, the server message is shown as a toast.
 */
package com.drabetor.jieyu.main.me.user

import app.json.ToastHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.RetrofitManager
import com.landerex.framework.utils.network.data.DataResult
import com.drabetor.jieyu.utils.net.data.UserInfo
import net.ellazo.getApi

class UserInfoViewModel: ViewModel() {

    private val mutableUserInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> = mutableUserInfo

    fun loadUserInfo(userId: Int) {
        RetrofitManager.getApi().getUser(userId).enqueueWithCallbacks( { data ->
            data?.data?.let { mutableUserInfo.value = it}
        }, ShowFailureMessage)
    }

    /**
     * One shared object handles every failure and shows a toast only when a message is present.
     */
    private object ShowFailureMessage: (DataResult<UserInfo>?) -> Unit {
        override fun invoke(data: DataResult<UserInfo>?) {
            data?.message?.let { ToastHelper.showText(it) }
        }
    }

}
