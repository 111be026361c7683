/*
 * Bridges the web page's "ad" call to a native ad: execute parses the call JSON, then on the main
 * thread shows an ad of the requested type over the top activity. Only after a successful ad does
 * it report the reward, then post the raw call data on "report_ad_result".
 */
package com.drabetor.jieyu.utils.jsbridge

import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.utils.context.ActivityHolder
import com.drabetor.jieyu.utils.ad.AdManager
import com.drabetor.jieyu.utils.ad.AdReportManager
import jsbridge.JsAction
import app.async.MainThreadExecutor
import org.json.JSONObject

class AdAction : JsAction {
    companion object {
        fun showAd(data: JSONObject, callData: String?) {
            // With no "type" key the ad type is "tarot".
            val type = data.optString("type", "tarot")
            val activity = ActivityHolder.getTopActivity()!!
            AdManager.loadAndShowAd(activity, type) { success ->
                if (success) {
                    AdReportManager.reportAdReward(type) {
                        // Hand the original call data back to the page
                        LiveEventBus.get<String>("report_ad_result").post(callData)
                    }
                }
            }
        }
    }

    override fun getName(): String {
        return "ad"
    }

    override fun execute(callData: String?): String {
        val data = JSONObject(callData)
        MainThreadExecutor.execute {
            showAd(data, callData)
        }
        // Returned before the ad is shown, so it only says the call was scheduled.
        return "success"
    }
}
