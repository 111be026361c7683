/*
 * Does nothing with any message and ignores the remaining count, the package flag and the offline
 * flag.
 */
package imreceiver

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

/**
 * Message receiver added on connect; it leaves every message to the other listeners.
 */
object MessageReceiver : RongIMClient.OnReceiveMessageWrapperListener() {

    override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
        return false
    }
}
