/*
 * Holds pay types, wallets and user info as LiveData, each exposed read-only by a getter and
 * filled by a load method that makes an asynchronous API call. Success with non-null data replaces
 * the value, while failure shows the message as a toast and leaves the value as it was. The pay
 * methods wrap the order details and the success callback in a PendingAction for PayManager.
 * observePayEvents reloads user info on each of the success, failure and cancel bus events.
 */
package com.drabetor.jieyu.pay

import app.json.ToastHelper
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.action.PendingAction
import app.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabetor.jieyu.utils.net.data.PayTypeConfig
import com.drabetor.jieyu.utils.net.data.UserInfo
import com.drabetor.jieyu.utils.net.data.WalletData
import com.drabetor.jieyu.utils.pay.PayManager
import net.ellazo.getApi

class PayViewModel : ViewModel() {
    /**
     * Each mutable holder is private and written only by its load method, and callers see the
     * read-only alias.
     */
    private val mutablePayTypes = MutableLiveData<List<PayTypeConfig>>()
    private val payTypes: LiveData<List<PayTypeConfig>> = mutablePayTypes
    private val mutableWallets = MutableLiveData<List<WalletData>>()
    private val wallets: LiveData<List<WalletData>> = mutableWallets

    private val mutableUserInfo = MutableLiveData<UserInfo>()
    private val userInfo: LiveData<UserInfo> = mutableUserInfo

    fun getWalletsLiveData(): LiveData<List<WalletData>> {
        return wallets
    }

    fun getPayTypes(): LiveData<List<PayTypeConfig>> {
        return payTypes
    }

    fun getUserInfo(): LiveData<UserInfo> {
        return userInfo
    }

    fun loadPayTypes() {
        RetrofitManager.getApi()
            .getPayTypeConfig()
            .enqueueWithCallbacks(
                { result ->
                    result?.data?.let {
                        mutablePayTypes.value = it
                    }
                },
                { result ->
                    result?.message?.let { ToastHelper.showText(it) }
                }
            )
    }

    fun loadWallets() {
        RetrofitManager.getApi().getPayConfig().enqueueWithCallbacks({ result ->
            result?.data?.let {
                mutableWallets.value = it
            }
        }, { result ->
            result?.message?.let {
                ToastHelper.showText(
                    it
                )
            }
        })
    }

    fun loadUserInfo() {
        RetrofitManager.getApi().getUserInfo().enqueueWithCallbacks({ result ->
            result?.data?.let {
                mutableUserInfo.value = it
            }
        }, { result ->
            result?.message?.let {
                ToastHelper.showText(
                    it
                )
            }
        })
    }

    // 支付相关方法
    fun wxPay(
        context: Context, amount: Int, description: String, type: Int, success: () -> Unit
    ) {
        // PendingAction takes amount, type and description in that order, unlike this method's
        // parameters, and PayManager receives the success callback inside it.
        PayManager.requestWeChatPayOrder(context, 
            PendingAction(amount, type, description, success)
        )
    }

    fun aliPay(
        context: Context,
        amount: Int,
        description: String,
        type: Int,
        success: () -> Unit
    ) {
        // Same packaging as wxPay, handed to the Alipay order request instead.
        PayManager.requestAliPayOrder(context, 
            PendingAction(amount, type, description, success)
        )
    }

    // 监听支付相关的事件
    fun observePayEvents(lifecycleOwner: LifecycleOwner) {
        // 支付成功
        LiveEventBus.get<Any>("PAY_SUCCESS").observe(lifecycleOwner) { 
            // 刷新用户信息
            loadUserInfo()
        }

        // 支付失败
        LiveEventBus.get<Any>("PAY_FAIL").observe(lifecycleOwner) { 
            // 刷新用户信息
            loadUserInfo()
        }

        // 支付取消
        LiveEventBus.get<Any>("PAY_CANCEL").observe(lifecycleOwner) { 
            // 刷新用户信息
            loadUserInfo()
        }
    }
}
