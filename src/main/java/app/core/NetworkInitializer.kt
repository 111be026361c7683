/*
 * Registers the receiver on the application, which lives as long as the process; nothing here
 * unregisters it.
 */
package app.core

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.landerex.framework.utils.check.NetWorkStateHelper

/**
 * Starts watching the network: NetWorkStateHelper hears each connectivity change.
 */
object NetworkInitializer {
    fun init(app: Application) {
        app.registerReceiver(NetWorkStateHelper, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
