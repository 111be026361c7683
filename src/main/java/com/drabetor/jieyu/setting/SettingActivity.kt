/*
 * Builds the settings and about screen once in onCreate, showing the app version and linking each
 * row to a web page, another routed screen, the logout dialog or, in debug builds, a floating
 * debug window toggle. Routed screens are opened by path strings through ARouter, and this screen
 * is itself reachable by its own route path.
 */
package com.drabetor.jieyu.setting

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.debug.FloatWindowManager
import com.landerex.framework.utils.ext.setClickDelay
import com.landerex.framework.utils.ext.setVisible
import com.drabetor.jieyu.R
import com.drabetor.jieyu.main.PrivacyDialogHelper
import com.drabetor.jieyu.main.me.LogoutDialog
import app.core.AppInfo
import app.json.HtmlUrls
import app.store.DeviceCache
import io.rong.imkit.IMCenter

/**
 * 描述：相关设置
 */

@Route(path = "/app/SettingActivity")
class SettingActivity : BaseTitleBarActivity() {
    private val viewModel by viewModels<SettingViewModel>()

    /**
     * The layout must be inflated before initView, because every findViewById call there looks up
     * views in it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        initView()
    }

    private fun initView() {
        setTitle("关于解语")
        findViewById<TextView>(R.id.tvVerison).text =
            String.format("版本 v %s", AppInfo.appVersion)
        // In debug builds the version text is overwritten with the version, a fixed build-time
        // string and the IM connection status, which is read only once here and does not refresh
        // later.
        if (AppInfo.isDebug()) {
            // debug builds also show the build time and the IM connection state
            findViewById<TextView>(R.id.tvVerison).text =
                String.format("版本 v %s \n 2025-09-02 19:14:08  \n连接状态:"+ IMCenter.getInstance().getCurrentConnectionStatus() , AppInfo.appVersion)
            // The setVisible call on the debug row is made only in debug builds.
            findViewById<LinearLayout>(R.id.llDebug).setVisible()
        }

        findViewById<LinearLayout>(R.id.llUserAgreement).setClickDelay {
            PrivacyDialogHelper.openWebPage(HtmlUrls.userUrl)
        }
        findViewById<LinearLayout>(R.id.llPrivacyAgreement).setClickDelay {
            PrivacyDialogHelper.openWebPage(HtmlUrls.privacyUrl)
        }

        findViewById<LinearLayout>(R.id.llReport).setClickDelay {
            // The path string must match the @Route path declared on the target activity for
            // navigation to resolve.
            ARouter.getInstance().build("/app/ReportActivity").navigation()
        }

        findViewById<LinearLayout>(R.id.llLogOff).setClickDelay {
            ARouter.getInstance().build("/app/LogOffActivity").navigation()
        }

        findViewById<LinearLayout>(R.id.llDebug).setClickDelay {
            // DeviceCache.showFloatingWindow decides whether a click hides the debug window or
            // shows it on the current top activity.
            if (DeviceCache.showFloatingWindow) {
                FloatWindowManager.hideFloatDebugView()
            } else FloatWindowManager.showFloatDebugView(ActivityHolder.getTopActivity())
        }

        findViewById<LinearLayout>(R.id.llInfo).setClickDelay {
            PrivacyDialogHelper.openWebPage("https://beian.miit.gov.cn/#/Integrated/recordQuery")
        }

        findViewById<LinearLayout>(R.id.llModelInfo).setClickDelay {
            PrivacyDialogHelper.openWebPage("https://www.app-site.example/algorithm")
        }
        findViewById<TextView>(R.id.tvOut).setClickDelay {
            // The dialog takes this activity as its owner.
            LogoutDialog(this).show()
        }
    }
}
