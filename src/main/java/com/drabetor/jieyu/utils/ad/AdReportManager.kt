/*
 * Reports ad events (click, show, conversion, load error, reward, private-message exit) to the
 * server. Each report builds a JsonRequestBody, turns it into a request body and enqueues the call
 * on RetrofitManager's API. Ad reports always send adPosition as "reward". Only reportAdReward
 * acts on the outcome, and its sign comes from computeSign.
 */
package com.drabetor.jieyu.utils.ad

import app.json.LogUtil
import app.json.ToastHelper
import net.ellazo.getApi
import app.network.JsonRequestBody
import app.network.RetrofitManager
import app.store.UserCache
import java.security.MessageDigest

object AdReportManager {

    /**
     * 上报广告点击
     */
    fun reportAdClick(adId: String?, adPlatform: String?) {
        // A null adId or adPlatform is sent as an empty string, so the key is always in the body.
        val body = JsonRequestBody().apply {
            put("adId", adId ?: "")
            put("adPlatform", adPlatform ?: "")
            put("adPosition", "reward")
        }
        // The success lambda is empty, so the caller learns nothing of the outcome.
        RetrofitManager.getApi().clickAdData(body.toRequestBody()).enqueueWithCallbacks({
        })
    }

    /**
     * 上报广告转化
     * @param loadId 广告id
     * @param networkName 广告平台
     * @param revenue 广告收益
     */
    fun reportAdConversion(loadId: String, networkName: String, conversionType: String, revenue: String) {
        val body = JsonRequestBody().apply {
            put("adId", loadId)
            put("adPlatform", networkName)
            put("revenue", revenue)
            put("conversionType", conversionType)
            put("adPosition", "reward")
        }
        RetrofitManager.getApi().reportAdConversion(body.toRequestBody()).enqueueWithCallbacks({
        })
    }

    /**
     * 上报广告错误
     */
    fun reportAdError(adId: String?, networkName: String) {
        val body = JsonRequestBody().apply {
            put("adId", adId ?: "")
            put("adPlatform", networkName)
            put("adPosition", "reward")
        }
        RetrofitManager.getApi().reportAdLoadError(body.toRequestBody()).enqueueWithCallbacks({
        })
    }

    /**
     * 上报广告激励信息
     */
    fun reportAdReward(eventName: String, portrayId: Int = -1, albumId: Int = -1, call: () -> Unit = {}) {
        // eventName + sign + portrayId + albumId
        val body = JsonRequestBody().apply {
            put("eventName", eventName)
            // The sign ties the event to the current user, and portrayId and albumId default to
            // -1.
            put("sign", computeSign(eventName))
            put("portrayId", portrayId)
            put("albumId", albumId)
        }
        // call runs only from the first lambda. The second shows the response message as a toast
        // when it is not null.
        RetrofitManager.getApi().getAdReward(body.toRequestBody()).enqueueWithCallbacks({ call() }) { r -> r?.message?.let { ToastHelper.showText(it) } }
    }

    /**
     * 上报广告展示
     * @param loadId 广告id
     * @param networkName 广告平台
     */
    fun reportAdShow(loadId: String, networkName: String) {
        val body = JsonRequestBody().apply {
            put("adId", loadId)
            put("adPlatform", networkName)
            put("adPosition", "reward")
        }
        RetrofitManager.getApi().showAdData(body.toRequestBody()).enqueueWithCallbacks({
        })
    }

    /**
     * 上报退出私信
     * @param characterId 角色ID
     */
    fun quitPrivateMessage(characterId: String?) {
        val body = JsonRequestBody().apply {
            put("characterId", characterId ?: "")
        }
        RetrofitManager.getApi().quitPrivateMessageAd(body.toRequestBody()).enqueueWithCallbacks({
        })
    }

    // 事件名 + 用户标识 + 盐 的 MD5 十六进制串，出错时返回空串
    fun computeSign(eventName: String): String {
        return try {
            // The parts are joined without separators, and UserCache.userId is read at call time.
            val source = eventName + UserCache.userId + "AD_SIGN_SALT_PLACEHOLDER"
            val md = MessageDigest.getInstance("MD5")
            md.update(source.toByteArray(charset("UTF-8")))
            md.digest().joinToString(separator = "") { b ->
                val s = Integer.toHexString((b.toInt() and 0xff))
                // Single-digit values get a leading zero (0x0a gives "0a"), so the 16 MD5 bytes
                // always give 32 hex characters.
                if (s.length == 1) "0$s" else s
            }
        } catch (e: Exception) {
            // On failure the sign is an empty string, and reportAdReward still sends it.
            LogUtil.logError(e)
            ""
        }
    }
}
