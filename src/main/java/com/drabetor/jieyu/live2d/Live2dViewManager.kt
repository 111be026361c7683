/*
 * Shows a Live2D character in a floating, draggable window over the app, toggles it on and off,
 * remembers where it was dragged, and drives it from incoming IM command messages. attachLive2d is
 * the entry point: the first call registers lifecycle callbacks, builds the view through
 * initLive2dView and creates the EasyWindow, and later calls either hide the window or show it
 * again. DeviceCache.live2Show is the shared on/off flag: attachLive2d sets it, hideLive2d clears
 * it, and onActivityResumed and the message handlers read it. messageListener parses live2d_action
 * and live2d_voice commands, checks them against the cached character, and runs them on the main
 * thread.
 */
package com.drabetor.jieyu.live2d

import util.UiUtils
import app.json.ToastHelper
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import app.async.MainThreadExecutor
import app.json.JsonUtils
import app.json.LogUtil
import callback.ActivityCallbacks
import app.network.JsonRequestBody
import app.network.RetrofitManager
import app.store.DeviceCache
import com.landerex.framework.utils.context.ActivityHolder
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.cache.LocalUserCache
import com.drabetor.jieyu.utils.media.AudioPlayerManager
import com.drabetor.jieyu.utils.net.data.CharacterLive2dAction
import com.drabetor.jieyu.utils.net.data.Live2dInfo
import com.hjq.window.draggable.AbstractWindowDraggableRule
import com.hjq.window.draggable.SpringBackWindowDraggableRule
import com.hjq.window.EasyWindow
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import net.ellazo.getApi

object Live2dViewManager : ActivityCallbacks() {
    private val TAG = "Live2dViewManager"

    /**
     * Created once in attachLive2d and then reused; while it is null, the lifecycle callbacks have
     * not been registered yet.
     */
    private var easyWindow: EasyWindow<*>? = null

    /**
     * Holds activities from onActivityResumed until onActivityStopped.
     */
    private val resumedActivities = mutableListOf<Activity>()

    /**
     * Matched against activity.javaClass in onActivityResumed, so an entry only matches if it is a
     * Class object.
     */
    private val hiddenActivityClasses = mutableListOf<Any>()

    /**
     * Set from the cached user in initLive2dView and reset to 0 when the model fails to load; it
     * is sent with every show-state report.
     */
    private var characterId = 0L

    private var live2dView: Live2dView? = null

    /**
     * False when no window has been created yet.
     */
    val isShowing get() = easyWindow?.isShowing == true

    /**
     * The window springs back horizontally after a drag and is kept out of the screen notch.
     */
    private fun createDraggableRule(): SpringBackWindowDraggableRule {
        return SpringBackWindowDraggableRule(SpringBackWindowDraggableRule.ORIENTATION_HORIZONTAL).apply {
            isAllowMoveToScreenNotch = false
            setSpringBackAnimCallback(SpringBackListener())
            setWindowDraggingListener(WindowDraggingListener())
        }
    }

    private class SpringBackListener : SpringBackWindowDraggableRule.SpringBackAnimCallback {
        override fun onSpringBackAnimationStart(easyWindow: EasyWindow<*>, animator: Animator) {

            LogUtil.info(TAG, "onSpringBackAnimationStart")
        }

        override fun onSpringBackAnimationEnd(easyWindow: EasyWindow<*>, animator: Animator) {
            LogUtil.info(TAG, "onSpringBackAnimationEnd")
            // Saves the content view's screen position, so a later first-time attachLive2d
            // restores it instead of using the default gravity.
            val ints = IntArray(2)
            easyWindow.contentView?.getLocationOnScreen(ints)
            DeviceCache.live2dX = ints[0]
            DeviceCache.live2dY = ints[1]
        }

    }

    private class WindowDraggingListener : AbstractWindowDraggableRule.OnWindowDraggingListener {
        override fun onWindowDraggingStart(easyWindow: EasyWindow<*>) {
            LogUtil.info(TAG, "onWindowDraggingStart")
        }

        override fun onWindowDraggingRunning(easyWindow: EasyWindow<*>) {
        }

        override fun onWindowDraggingStop(easyWindow: EasyWindow<*>) {
            LogUtil.info(TAG, "onWindowDraggingStop")
        }
    }

    /**
     * Only pauses rendering and cancels the window; both references stay in place, so showLive2d
     * can reuse the window.
     */
    fun releaseView() {
        live2dView?.pause()
        easyWindow?.cancel()
    }

    /**
     * Clearing live2Show stops onActivityResumed from reopening the window; mode 2 reports the
     * hidden state.
     */
    fun hideLive2d() {
        releaseView()
        DeviceCache.live2Show = false
        setSmallModelShow(2)
    }

    /**
     * Fire-and-forget: a success result is ignored. showLive2d sends 1 and hideLive2d sends 2.
     */
    fun setSmallModelShow(model:Int) {
        RetrofitManager.getApi().setSmallModelShow(JsonRequestBody().put("characterId", characterId).putAndBuild("model",
            model
        )).enqueueWithCallbacks(
            onSuccess = {})
    }

    /**
     * Builds a fresh view on the top activity, asserted non-null, and swaps it into the existing
     * window. If the model fails to load, it returns without showing or reporting.
     */
    fun showLive2d() {
        val activity = ActivityHolder.getTopActivity()!!
        if (initLive2dView(activity)) return

        easyWindow?.setContentView(live2dView!!)
        easyWindow?.show()
        setSmallModelShow(1)
    }

    fun attachLive2d(context: Context) {
        // A second call while the window is showing acts as a toggle and hides it.
        if (easyWindow?.isShowing == true) {
            hideLive2d()
            return
        }
        DeviceCache.live2Show = true

        if (easyWindow == null) {
            ActivityHolder.mApp.registerActivityLifecycleCallbacks(this)
            if (initLive2dView(context)) return
            easyWindow =
                EasyWindow.with(ActivityHolder.mApp).setContentView(live2dView!!).setWindowDraggableRule(createDraggableRule())

            // -1 means no saved position, so the window sits at the bottom end with a vertical
            // margin of 0.2.
            if(DeviceCache.live2dX == -1 || DeviceCache.live2dY == -1)
                easyWindow?.setGravity(Gravity.END or Gravity.BOTTOM)?.setHorizontalMargin(0f)?.setVerticalMargin(0.2f)
            else
                easyWindow?.setWindowLocation(DeviceCache.live2dX,DeviceCache.live2dY)
            easyWindow?.show()
        } else {
            showLive2d()
        }
    }

    // 返回true表示模型加载失败
    private fun initLive2dView(context: Context): Boolean {
        // Each call replaces live2dView; the previous view is not paused here.
        live2dView = Live2dView(context)

        val userInfo = LocalUserCache.userInfo!!
        val live2dInfo = userInfo.live2d
        var frameRate = live2dInfo.frameRate
        // A frame rate of 0 falls back to 24 fps.
        if (frameRate == 0) frameRate = 24
        live2dView?.frameRate = frameRate

        characterId = live2dInfo.characterId
        live2dView?.resume()
        // The model is looked up by the character id as a string, for example 42L becomes "42".
        if (!live2dView!!.loadModel(characterId.toString())) {
            live2dView?.pause()
            // On failure, characterId is set to 0, so a later setSmallModelShow reports character
            // 0.
            easyWindow?.cancel()
            characterId = 0
            return true
        }
        live2dView?.id = R.id.live2d_view_id
        // Fixed size of 120 x 200 dp, converted to pixels.
        live2dView?.layoutParams = ViewGroup.LayoutParams(UiUtils.dpToPx(120), UiUtils.dpToPx(200))
        return false
    }


    val messageListener = object : RongIMClient.OnReceiveMessageWrapperListener() {

        override fun onReceived(
            message: Message?,
            left: Int,
            hasPackage: Boolean,
            offline: Boolean
        ): Boolean {
            // 这里监听模型的 动作/语音
            val content = message?.content
            if (content != null && content is CommandMessage) {
                // If there is no user or no live2d info, the id is 0, so any non-zero pushed id
                // takes the mismatch branch.
                val id = LocalUserCache.userInfo?.live2d?.characterId ?: 0L
                when (content.name) {
                    // app动作指令
                    "live2d_action" -> {
                        val live2dAction = JsonUtils.fromJson(
                            content.data,
                            CharacterLive2dAction::class.java
                        )

                        // On a mismatch, only a diagnostic toast is shown and the action is
                        // dropped.
                        if (id == live2dAction.characterId) {
                            // 在主线程中运行
                            MainThreadExecutor.execute {
                                handleActionMessage(live2dAction)

                            }
                        } else {
                            ToastHelper.showText("推送id:${live2dAction.characterId} 用户展示：$id live2d_action匹配失败，请检查参数")
                        }
                    }

                    // app语音指令
                    "live2d_voice" -> {
                        val live2dInfo = JsonUtils.fromJson(
                            content.data,
                            Live2dInfo::class.java
                        )

                        if (id == live2dInfo.characterId) {
                            // 在主线程中运行
                            MainThreadExecutor.execute {
                                handleVoiceMessage(live2dInfo)
                            }
                        } else {
                            ToastHelper.showText("推送id:${live2dInfo.characterId} 用户展示：$id 匹配失败，live2d_voice请检查参数")
                        }
                    }
                }
            }
            return false
        }

        private fun handleActionMessage(live2dAction: CharacterLive2dAction) {
            // Actions are dropped while the character is switched off.
            if (DeviceCache.live2Show) {
                val action = live2dAction.live2d.promptId
                if (action != null)
                //动作
                    live2dView?.setExpression(action)
            }
        }

        private fun handleVoiceMessage(info: Live2dInfo) {
            if (DeviceCache.live2Show) {
                val voiceUrl = info.voiceUrl
                if (voiceUrl != null) {
                    // The current clip is stopped first, so only one voice plays at a time.
                    AudioPlayerManager.stop()
                    AudioPlayerManager.play(voiceUrl)
                    // These callbacks are overwritten by each voice message. The model flag is
                    // true during playback and is cleared by stopCallback, and volume levels go to
                    // setModelValue.
                    AudioPlayerManager.stopCallback = {
                        live2dView?.setModelFlag(false)
                    }
                    live2dView?.setModelFlag(true)
                    AudioPlayerManager.volumeCallback = {
                        live2dView?.setModelValue(it)
                    }
                }
            }
        }
    }

    fun addHiddenActivityClass(act: Any) {
        hiddenActivityClasses.add(act)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivities.add(activity)
        // On a listed activity, the view is released but live2Show stays true, so resuming any
        // other activity shows it again through showLive2d.
        if (DeviceCache.live2Show &&
            hiddenActivityClasses.contains(activity.javaClass)
        ) {
            releaseView()
        } else if (DeviceCache.live2Show) {
            // isShowing == false is only true when a window exists, so a null window is skipped
            // here.
            if (easyWindow?.isShowing == false) {
                showLive2d()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Removal happens on stop, not on pause.
        resumedActivities.remove(activity)
    }
}
