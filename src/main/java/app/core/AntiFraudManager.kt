/*
 * init reuses the stored client id, or on first run makes a random UUID and stores it; deviceId is
 * empty until init runs.
 */
package app.core

import android.app.Application
import app.store.DeviceCache
import java.util.UUID

/**
 * Gives the device an id for the server's risk checks: made once and kept as DeviceCache.clientId.
 */
object AntiFraudManager {
    var deviceId = ""

    fun init(app: Application) {
        deviceId = DeviceCache.clientId.ifEmpty { UUID.randomUUID().toString().also { DeviceCache.clientId = it } }
    }
}
