/*
 * Fills process-wide fields in init from the package manager, system settings and DeviceCache;
 * until init runs, every field holds its empty default.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.store.DeviceCache

/**
 * What the app knows about its own install and the device, read once by init at process start.
 * The debug flag is the manifest's android:debuggable.
 */
@SuppressLint("HardwareIds")
object AppInfo {
    private var debug = false
    var appVersion = ""
    var versionCode = 0L
    var channel = ""
    var androidId = ""
    var deviceIdAlias = ""
    var packageName = ""
    var userAgent = ""

    fun init(context: Context) {
        packageName = context.packageName
        // Kotlin's infix and binds tighter than !=, so this tests the debuggable bit in flags.
        debug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val info = context.packageManager.getPackageInfo(packageName, 0)
        appVersion = info.versionName ?: ""
        versionCode = info.longVersionCode
        val meta = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        // A channel already stored in DeviceCache wins over the manifest's CHANNEL meta-data; with
        // neither, channel is empty.
        channel = DeviceCache.channel.ifEmpty { meta?.getString("CHANNEL") ?: "" }
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // Copied once, so a later change to DeviceCache.oaid is not seen here.
        deviceIdAlias = DeviceCache.oaid
        // When http.agent is unset, getSystemInfo builds "Android " plus the release, then the
        // maker and model.
        userAgent = System.getProperty("http.agent") ?: getSystemInfo()
    }

    fun isDebug(): Boolean = debug

    fun getSystemInfo(): String = "Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}"
}
