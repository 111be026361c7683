/*
 * Hosts a WebView page opened through ARouter and keeps a bottom spacer sized to the keyboard.
 * onCreate injects the routed ids and sets the layout. It then gives the WebViewControllerView its
 * parent and the WebViewBuilder taken from the intent, registers the keyboard listener and the
 * gift view, and wires observers; onDestroy undoes these steps. App events from LiveEventBus and
 * the speak volume from RoloModel are passed to the page through sendEvent. A "login_room" event
 * whose hash matches this instance drives the model's RTC login and chat room join.
 */
package com.drabetor.jieyu.role

import com.alibaba.android.arouter.launcher.ARouter
import util.UiUtils
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseActivity
import com.landerex.framework.utils.ext.setVisibleOrGone
import com.landerex.framework.utils.webview.container.WebViewBuilder
import com.landerex.framework.utils.webview.container.WebViewControllerView
import com.drabetor.jieyu.R
import com.drabetor.jieyu.gift.play.GiftPlayManager
import com.drabetor.jieyu.rtc.RtcForegroundService
import com.drabetor.jieyu.utils.jsbridge.data.ConfigData
import com.drabetor.jieyu.utils.media.AudioPlayerManager
import keyboard.KeyboardHelper
import kotlin.math.max

@Route(path = "/app/RoloDetailsActivity")
class RoloActivity : BaseActivity() , KeyboardHelper.Listener{


    @JvmField
    @Autowired
    var characterId: Int = 0

    @JvmField
    @Autowired
    var roomId: Long = 0L

    private val model by viewModels<RoloModel>()

    private var bottomHeight = 0

    val tag: String="Rolo"

    /**
     * Keyboard callback. Skips unchanged heights. A height above 1 gets 15dp of padding, while 0
     * or 1 becomes a 1-pixel height that hides the view: 600 gives 600 plus dp(15), and 0 gives
     * max(0, 1) = 1, so the view is gone.
     */
    override fun setBottomHeight(height: Int) {
        if (height == bottomHeight) {
            return
        }
        val viewBottom = findViewById<View>(R.id.viewBottom)
        val layoutParams =
            viewBottom.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = if (height > 1) height + UiUtils.dpToPx(15) else height
        // The clamp keeps the height positive, and 1 then serves as the hidden marker checked on
        // the next line.
        layoutParams.height = max(layoutParams.height, 1)
        viewBottom.setVisibleOrGone(layoutParams.height != 1)
        viewBottom.layoutParams = layoutParams
        bottomHeight = height
    }


    /**
     * Posts a null payload to "main_check_pop" once the finish call has run.
     */
    override fun finish() {
        super.finish()
        LiveEventBus.get<Any>("main_check_pop").post(null)
    }



    private fun initView() {
        KeyboardHelper.register(this, this)
        if(roomId!=0L){
            GiftPlayManager.bindView(findViewById(R.id.giftView), this)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before initView and observeEvents, because both read roomId.
        ARouter.getInstance().inject(this)

        immersionBarEnabled = false

        // The layout must be set before any findViewById below, since every helper looks up views
        // from it.
        setContentView(R.layout.activity_details_role)

        //设置关联页面
        setWebViewParent(this)

        //设置WebView请求内容
        setWebViewBuilder(intent.getSerializableExtra("WEBVIEW_BUILDER_PARAMS") as WebViewBuilder)


        initView()

        observeEvents()
    }

    /**
     * Releases what onCreate set up. GiftPlayManager is only released under the same nonzero
     * roomId check that bound it.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebViewControllerView>(R.id.webViewController).destroy()
        AudioPlayerManager.stop()
        KeyboardHelper.unregister(this)

        RtcForegroundService.stop(application)

        if(roomId != 0L){
            GiftPlayManager.release()
        }


    }

    /**
     * Back key order: the WebView navigates back if the page intercepts back; gameBackExit falls
     * through to default handling; otherwise handleBackPress may consume the key. If it returns
     * false, default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<WebViewControllerView>(R.id.webViewController).interceptPageBack) {
                findViewById<WebViewControllerView>(R.id.webViewController).goBack()
                return true
            } else if (findViewById<WebViewControllerView>(R.id.webViewController).webViewBuilder.gameBackExit) {
                return super.onKeyDown(keyCode, event)
            } else if (findViewById<WebViewControllerView>(R.id.webViewController).handleBackPress()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Forwards the pause to the WebView; onResume mirrors it.
     */
    override fun onPause() {
        super.onPause()
        findViewById<WebViewControllerView>(R.id.webViewController).onPause()
    }

    override fun onResume() {
        super.onResume()

        findViewById<WebViewControllerView>(R.id.webViewController).onResume()
    }


    private fun observeEvents() {
        //监听声音大小
        model.speakLiveData.observe(this) {
            findViewById<WebViewControllerView>(R.id.webViewController).sendEvent(
                "live2d_speak",
                it.toString()
            )
        }

        LiveEventBus.get<ConfigData>("login_room").observe(this) {
            // Comparing hash with this activity's toString() limits the event to the instance it
            // names.
            if (it.hash == toString()) {
                model.loginLiveRoom(it.characterId, it.type)
                // When the event's room differs from the routed roomId, the model leaves its
                // stored room before joining the new one.
                if (roomId != it.roomId) {
                    model.quitChatRoom()
                }
                model.joinChatRoom(it.roomId, it.characterId)
            }

        }
        if(roomId!=0L){
            // RoloModel posts to this channel from onCleared when its roomId is 0; each post
            // triggers an RTC rejoin attempt.
            LiveEventBus.get<Any>(model.tag).observe(this) {
                model.rejoinRtc()
            }
        }



        LiveEventBus.get<Any>("first_recharge_show").observe(this) {
            findViewById<WebViewControllerView>(R.id.webViewController).sendEvent(
                "first_recharge_show",
                ""
            )
        }

        LiveEventBus.get<String>("media_play_start").observe(this) {
            findViewById<WebViewControllerView>(R.id.webViewController).sendEvent(
                "media_play",
                it
            )
        }
        LiveEventBus.get<String>("media_play_stop").observe(this) {
            findViewById<WebViewControllerView>(R.id.webViewController).sendEvent(
                "media_end",
                it
            )
        }


        LiveEventBus.get<String>("report_ad_result").observe(this) {
            findViewById<WebViewControllerView>(R.id.webViewController).sendEvent(
                "ad",
                it
            )
        }

        // Started here and stopped in onDestroy.
        RtcForegroundService.start(application)
    }


    /**
     * getSerializableExtra yields null when the extra is absent, and the non-null cast in onCreate
     * then throws.
     */
    private fun setWebViewBuilder(webViewBuilder: WebViewBuilder) {
        findViewById<WebViewControllerView>(R.id.webViewController).webViewBuilder = webViewBuilder
    }


    private fun setWebViewParent(parent: Any) {
        findViewById<WebViewControllerView>(R.id.webViewController).setParent(parent)
    }

}
