/*
 * Startup screen that shows the privacy dialog, starts analytics only after the user has agreed,
 * and then waits for a "startup_finish" event before closing itself, first opening a private
 * conversation when the launching intent carried a targetId.
 */
package com.drabetor.jieyu.login

import android.os.Bundle
import android.util.Log
import appstate.AppStateManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landerex.framework.base.BaseActivity
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.PrivacyDialogHelper
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import app.json.LogUtil
import app.store.DeviceCache

class StartupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)
        //启动沉浸式状态栏
        ImmersionBar.with(this).init()

        AppStateManager.register(
            this
        )

        Log.e("StartupActivity", "buildTime: 2025-09-02 19:14:08")

        // The callback does nothing unless the application is the app's own Application subclass
        // and DeviceCache records agreement.
        PrivacyDialogHelper.showPrivacyDialog(this) {
            ( application as? com.drabetor.jieyu.Application)?.let { app ->
                if (DeviceCache.userAgreeAgreement) {
                    app.initAnalytics()
                    PrivacyDialogHelper.reportPrivacy()
                }
            }
        }

        // The activity is the lifecycle owner of this observer, and the event's payload is
        // ignored.
        LiveEventBus.get<Any>("startup_finish").observe(this) {
            val targetId = intent.getStringExtra("targetId")
            // Without a targetId extra the activity just finishes.
            if (targetId != null) {
                RouteUtils.routeToConversationActivity(
                    this,
                    Conversation.ConversationType.PRIVATE,
                    targetId
                )
            }

            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.debug("StartupActivity", "onDestroy")
    }

}
