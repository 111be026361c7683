/*
 * Watches connectivity changes as a broadcast receiver and passes the result to registered
 * listeners. onReceive checks every network through the connectivity service. notifyAsync then
 * posts the result to the IO executor, where notifyListeners calls onConnected or onDisconnected
 * on each listener in the shared set.
 */
package com.landerex.framework.utils.check

import app.async.TaskPools
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.json.LogUtil
import callback.NetworkStateListener

object NetWorkStateHelper : BroadcastReceiver() {
    val TAG = "NetWorkStateHelper"
    val listeners = mutableSetOf<NetworkStateListener>()

    fun notifyListeners(state: Boolean) {
        listeners.forEach {
            if (state) {
                it.onConnected()
            } else {
                it.onDisconnected()
            }
        }

    }

    public fun isNetworkConnected(context: Context): Boolean {
        var isNetwork = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.let {
            val networks=it.allNetworks
            for (network in networks){
                val networkInfo=it.getNetworkInfo(network)
                if (networkInfo!=null){
                    // One connected network is enough to return true.
                    if (networkInfo.isConnected) isNetwork=true
                }
                LogUtil.info(TAG, "${networkInfo?.typeName} connect is ${networkInfo?.isConnected}")
            }

        }?:return true
        return isNetwork
    }

    override fun onReceive(context: Context, intent: Intent) {
        LogUtil.info(TAG, "网络状态发生变化")
        notifyAsync(isNetworkConnected(context))
    }

    fun notifyAsync(state: Boolean) {
        TaskPools.ioExecutor.execute {
            notifyListeners(state)
        }
    }
}
