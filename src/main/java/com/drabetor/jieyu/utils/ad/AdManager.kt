/*
 * Loads and shows a single rewarded video ad through the WindMill mediation SDK and reports to the
 * caller whether the reward was earned. loadAndShowAd shows a loading dialog, runs SDK setup and
 * starts a load; the listener shows the ad as soon as it loads, on the activity passed last. The
 * ad object and its listener are built on the first load and reused; each load stores a new
 * callback and activity and clears the reward flag. Listener events report clicks, shows, errors
 * and rewards to AdReportManager, and close and error events pass the reward flag to the stored
 * callback, which also hides the dialog.
 */
package com.drabetor.jieyu.utils.ad

import app.helper.LoadingDialogManager
import app.store.UserCache
import app.core.AppKeys
import app.json.ToastHelper
import android.annotation.SuppressLint
import android.app.Activity
import app.json.LogUtil
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.landerex.framework.utils.context.ActivityHolder
import com.sigmob.sdk.base.common.AdActivity
import com.sigmob.sdk.base.common.LandscapeAdActivity
import com.sigmob.sdk.base.common.LandscapeTransparentAdActivity
import com.sigmob.sdk.base.common.PortraitAdActivity
import com.sigmob.sdk.base.common.PortraitTransparentAdActivity
import com.sigmob.sdk.base.common.TransparentAdActivity
import com.windmill.sdk.WMAdnInitConfig
import com.windmill.sdk.WMNetworkConfig
import com.windmill.sdk.WMNetworkInitListener
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillConsentStatus
import com.windmill.sdk.WindMillError
import com.windmill.sdk.base.AutoAdLoadListener
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo
import me.jessyan.autosize.AutoSizeConfig
import java.lang.ref.WeakReference
import java.util.HashMap

@SuppressLint("StaticFieldLeak")
object AdManager {

    private val TAG = "AdManager"

    /**
     * Set only in onInitSuccess, so after a failed init, or while one is still pending, the next
     * initSdk call configures and starts the SDK again.
     */
    private var initialized = false
    /**
     * Created on the first load and kept for the life of the object, so later loads reuse the
     * placement id and user id taken at that first load.
     */
    private var rewardAd: WMRewardAd? = null
    /**
     * Callback of the latest load. It is replaced on each load and reset to a no-op once the ad
     * closes.
     */
    private var callback: ((Boolean) -> Unit) = {}
    /**
     * True once the current ad has granted its reward; it is passed to the callback on close or on
     * error.
     */
    private var rewarded = false
    // The activity of the latest load, which the ad is shown on; weak so that a closed one is not kept.
    private var activity = WeakReference<Activity>(null)

    /**
     * Does nothing unless the ad exists and the SDK reports it ready, and it never calls the
     * stored callback itself.
     */
    fun showRewardAd(activity: Activity) {
        if (rewardAd == null) {
            return
        }
        if (rewardAd!!.isReady) {
            rewardAd?.show(activity, HashMap())
        }
    }

    /**
     * The listener only logs each mediated network's init result and toasts a failure with its
     * network id, code and message; it is registered from onInitSuccess.
     */
    private fun initNetwork() {
        WindMillAd.sharedAds().setNetworkInitListener(object : WMNetworkInitListener {
            override fun onNetworkInitBefore(networkId: Int, initInstance: Any) {
                LogUtil.info(TAG, "----------onNetworkInitBefore----------" + "${networkId} ---initInstance--- ${initInstance}")
            }

            override fun onNetworkInitFailed(networkId: Int, errorCode: Int, error_msg: String) {
                ToastHelper.showText("----------onNetworkInitFailed----------" + "${networkId}:${errorCode}:${error_msg}")
                LogUtil.info(TAG, "----------onNetworkInitFailed----------" + "${networkId}:${errorCode}:${error_msg}")
            }

            override fun onNetworkInitSuccess(networkId: Int) {
                LogUtil.info(TAG, "----------onNetworkInitSuccess----------" + "${networkId}")
            }
        })
    }

    /**
     * Sets consent, personalization and debug options, keeps AutoSize off the ad SDKs' activities,
     * then starts the SDK with the app's ad id.
     */
    fun initSdk() {
        if (initialized) {
            return
        }
        val windAds: WindMillAd = WindMillAd.sharedAds();
        windAds.setAdult(true);

        // 设置开启个性化推荐服务或者个性化推荐服务
        windAds.setPersonalizedAdvertisingOn(true)

        //设置用户对隐私政策的授权情况
        windAds.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT)

            //关闭Debug模式
            windAds.setDebugEnable(false)

        // 广告相关页面不做 AutoSize 适配
        val manager = AutoSizeConfig.getInstance().getExternalAdaptManager()
        manager.addCancelAdaptOfActivity(LandscapeTransparentAdActivity::class.java)
        manager.addCancelAdaptOfActivity(PortraitTransparentAdActivity::class.java)
        manager.addCancelAdaptOfActivity(LandscapeAdActivity::class.java)
        manager.addCancelAdaptOfActivity(PortraitAdActivity::class.java)
        manager.addCancelAdaptOfActivity(AdActivity::class.java)
        manager.addCancelAdaptOfActivity(TransparentAdActivity::class.java)
        manager.addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
        manager.addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
        manager.addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
        manager.addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
        manager.addCancelAdaptOfActivity(Stub_Activity::class.java)
        manager.addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
        manager.addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)


        //可以对 集成的 WindMill 里面的三方SDK Application 参数进行初始化
        val initConfig = WMNetworkConfig.Builder()
            .addInitConfig(WMAdnInitConfig(16,""))
            .build()

        windAds.setInitNetworkConfig(initConfig)

        //初始化SDK 聚合 AppId
        windAds.startWithAppId(ActivityHolder.mApp, AppKeys.getAdAppId(),
            object : WindMillAd.WindMillAdInitListener {
                // Failure is logged and shown as a toast, and initialized stays false.
                override fun onInitFailed(errorCode: Int, errorMsg: String?) {
                    LogUtil.info(
                        TAG,
                        "onInitFailed errorCode:" + errorCode + " errorMsg:" + errorMsg
                    );
                    ToastHelper.showText(
                        "onInitFailed " + " errorCode:" + errorCode + " errorMsg:" + errorMsg
                    )
                }

                override fun onInitSuccess() {
                    // 注册三方 adn 初始化监听
                    LogUtil.info(TAG, "onInitSuccess")
                    // The network listener is registered only after the main init succeeds, and
                    // initialized is set after it.
                    initNetwork()
                    initialized = true
                }
            })
    }


    /** 加载激励视频**/
    private fun loadAd(activity: Activity, type: String, callback: (Boolean) -> Unit) {

        var options = HashMap<String,Any>()

        // Storing these before loading means a new load made while an earlier one is pending
        // replaces that caller's callback and activity, so only the latest caller receives a
        // result.
        this.callback = callback;
        this.activity = WeakReference(activity)

        // Only the first load builds the ad and its listeners. The listeners read callback,
        // activity and rewarded from the object, so they serve every later load too.
        if (rewardAd == null) {
            val rewardAdRequest =
                WMRewardAdRequest(AppKeys.getRewardPlacementId(), UserCache.userId.toString(), options)
            rewardAd = WMRewardAd(activity, rewardAdRequest)
            rewardAd!!.setRewardedAdListener(object : WMRewardAdListener {
                override fun onVideoAdClicked(info: AdInfo?) {
                    LogUtil.info(TAG, "----------onVideoAdClicked----------" + info)
                    // When the ad info is null, an empty load id and network name are reported.
                    AdReportManager.reportAdClick(info?.loadId ?: "", info?.networkName ?: "")
                }

                override fun onVideoAdClosed(info: AdInfo?) {
                    LogUtil.info(TAG, "----------onVideoAdClosed----------" + info)
                    // Close delivers the reward flag and then clears the callback, so later events
                    // for this ad do not reach this caller.
                    this@AdManager.callback.invoke(rewarded)
                    this@AdManager.callback = {};
                }

                override fun onVideoAdLoadError(error: WindMillError?, placementId: String?) {
                    LogUtil.info(
                        TAG, "----------onVideoAdLoadError----------" + " ${error} placementId ：${placementId}"
                    )
                    AdReportManager.reportAdError(placementId, error.toString())
                    // The flag is cleared before each load and set only by onVideoRewarded, so a
                    // load failure normally passes false; the callback is not cleared here.
                    this@AdManager.callback.invoke(rewarded)
                }

                override fun onVideoAdLoadSuccess(placementId: String?) {
                    LogUtil.info(TAG, "----------onVideoAdLoadSuccess----------")
                    // Shows on the latest load's activity while it is still alive; if it is gone,
                    // nothing is shown and no callback fires from here.
                    this@AdManager.activity.get()?.let { showRewardAd(it) }
                }

                override fun onVideoAdPlayError(error: WindMillError?, placementId: String?) {
                    AdReportManager.reportAdError(placementId, error.toString())
                    LogUtil.info(
                        TAG,
                        "----------onVideoAdPlayError----------" + " ${error} placementId ：${placementId}"
                    )
                    // A play error passes whatever reward flag the current ad has reached.
                    this@AdManager.callback.invoke(rewarded)
                }

                override fun onVideoAdPlayStart(info: AdInfo?) {
                    LogUtil.info(TAG, "----------onVideoAdPlayStart----------" + " ${info}")
                    AdReportManager.reportAdShow(info?.loadId ?: "", info?.networkName ?: "")
                }

                override fun onVideoRewarded(info: AdInfo?, rewardInfo: WMRewardInfo?) {
                    LogUtil.info(TAG, "----------onVideoRewarded----------" + "${info}  " + "${rewardInfo}")
                    // Only the flag is set; the caller learns of the reward when the ad closes.
                    rewarded = true;
                    // The eCPM falls back to an empty string when the info is null.
                    AdReportManager.reportAdConversion(
                        info?.loadId ?: "", info?.networkName ?: "", "", info?.geteCPM() ?: ""
                    )
                }

                override fun onVideoAdPlayEnd(info: AdInfo?) {
                    LogUtil.info(TAG, "----------onVideoAdPlayEnd----------" + info)
                }

            })

            // Auto-load results are only logged and never reach the callback.
            rewardAd?.setAutoLoadListener(object : AutoAdLoadListener {
                override fun onAutoAdLoadFail(error: WindMillError, placementId: String) {
                    LogUtil.info(TAG, "---RewardUI--onAutoAdLoadFail " + placementId)
                }

                override fun onAutoAdLoadSuccess(placementId: String) {
                    LogUtil.info(TAG, "----RewardUI--onAutoAdLoadSuccess " + placementId)
                }
            })
        }
        // Cleared before every load so that a reward from an earlier ad is not reported to this
        // caller.
        rewarded = false
        rewardAd?.loadAd()
    }

    /** 加载并显示广告**/
    fun loadAndShowAd(activity: Activity, type: String, callback: (Boolean) -> Unit) {

            // The dialog stays up until the first result (close, load error or play error),
            // because the wrapper callback dismisses it after passing the result on.
            LoadingDialogManager.show()
            initSdk();

            loadAd(activity, type) { result ->
                callback(result)
                LoadingDialogManager.dismiss()
            }
    }

}
