/*
 * Neither method carries data, so implementers track current connectivity themselves.
 */
package callback

/**
 * Told whether the network is connected: onConnected when it is, onDisconnected when it is not.
 */
interface NetworkStateListener {
    fun onConnected()

    fun onDisconnected()
}
