/*
 * Fetches the device OAID and hands it to a caller callback, caching it in DeviceCache.
 * getDeviceIds first serves a non-blank cached value. Otherwise it stores the callback, sets up
 * the certificate from an asset, starts the SDK with this object as listener, and maps the SDK's
 * result code. onSupport is the single place where the ID is cached and the stored callback is
 * invoked, whether the SDK calls it or a failure branch does.
 */
package com.landerex.framework.utils.config

import android.content.Context
import android.util.Log
import app.store.DeviceCache
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import com.landerex.framework.utils.context.ActivityHolder
import app.json.LogUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object MiitHelper : IIdentifierListener {
    private val TAG = "oaid"
    private var isCertInit = false

    private var oaidCall: (oaid: String) -> Unit = { _ ->

    }

    fun getDeviceIds(call: (String) -> Unit) {
        if (!DeviceCache.oaid.isBlank()) {
            call(DeviceCache.oaid)
            Log.i(TAG, "oaid： ${DeviceCache.oaid} 无需重复获取")
            return
        }

        // Only the latest callback is kept, so a second call made before the SDK answers replaces
        // the first.
        oaidCall = call

        // The certificate is attempted again on each call until one attempt succeeds.
        if (!isCertInit) {

            try {
                System.loadLibrary("msaoaidsec")
                isCertInit = MdidSdkHelper.InitCert(
                    ActivityHolder.mApp,
                    loadPemFromAssetFile(
                        ActivityHolder.mApp,
                        ASSET_FILE_NAME_CERT
                    )
                )
            } catch (e: Throwable) {
                // A missing native library is an Error, not an Exception; it fails cert setup the same way.
                LogUtil.logError(e)
            }
            if (!isCertInit) {
                LogUtil.info(TAG, "getDeviceIds: cert init failed")
            }
        }
        try {
            MdidSdkHelper.setGlobalTimeout(5000)
        } catch (e: Exception) {
            LogUtil.logError(e)
        }

        // If InitSdk throws, the code stays 0 and falls to the else branch, which only logs, so
        // the callback is not invoked.
        var code = 0
        try {
            code = MdidSdkHelper.InitSdk(ActivityHolder.mApp, true, true, true, true, this)
        } catch (e: Exception) {
            LogUtil.logError(e)
        }

        val supplier = IdSupplierImpl()
        // Each failure code calls onSupport with a fresh IdSupplierImpl so the caller still gets
        // an answer. The two remaining named codes only log and leave delivery to the SDK's
        // listener call.
        when (code) {
            1008616 -> {
                LogUtil.info(TAG, "cert not init or check not pass")
                onSupport(supplier)
            }
            MdidSdkHelper.INIT_ERROR_DEVICE_NOSUPPORT -> {
                LogUtil.info(TAG, "device not supported")
                onSupport(supplier)
            }
            1008611 -> {
                LogUtil.info(TAG, "manufacturer not supported")
                onSupport(supplier)
            }
            1008613 -> {
                LogUtil.info(TAG, "failed to load config file")
                onSupport(supplier)
            }
            1008614 -> Log.i(TAG, "result delay (async)")
            1008615 -> {
                LogUtil.info(TAG, "sdk call error")
                onSupport(supplier)
            }
            1008610 -> Log.i(TAG, "result ok (sync)")
            else -> LogUtil.info(TAG, "getDeviceIds: unknown code: $code")
        }

    }

    /**
     * The asset is read line by line with '\n' restored after each line. An IOException yields an
     * empty string.
     */
    fun loadPemFromAssetFile(context: Context, assetFileName: String): String {
        try {
            val inStream = context.assets.open(assetFileName)
            val bufferedReader = BufferedReader(InputStreamReader(inStream))
            var line: String? = null
            val builder = StringBuilder()
            while (bufferedReader.readLine().also { line = it } != null) {
                builder.append(line)
                builder.append('\n')
            }
            bufferedReader.close()
            return builder.toString()
        } catch (e: IOException) {
            Log.e(TAG, "loadPemFromAssetFile failed")
        }
        return ""
    }

    /**
     * A null supplier returns before the callback, so the caller is not answered on that path.
     */
    override fun onSupport(supplier: IdSupplier?) {
        if (null == supplier) {
            LogUtil.info(TAG, "onSupport: supplier is null")
            return
        }
        val supported = supplier.isSupported
        val isLimited = supplier.isLimited
        val oaid = supplier.oaid

        val vaid = supplier.vaid

        val aaid = supplier.aaid

        // Caching here lets later getDeviceIds calls return early, provided the value is not
        // blank.
        DeviceCache.oaid = oaid
        val idsText = "support: ${(if (supported) "true" else "false")}" + "\n" +
                "OAID: $oaid" + "\n" +
                "VAID: $vaid" + "\n" +
                "AAID: $aaid" + "\n"
        oaidCall(oaid)
        LogUtil.info("oaid", "OnSupport:$idsText")
    }
    const val ASSET_FILE_NAME_CERT = "com.drabetor.jieyu.cert.pem"
}
