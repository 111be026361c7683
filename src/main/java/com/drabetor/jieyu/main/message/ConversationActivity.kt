/*
 * Hosts a one-to-one chat screen: it reads the peer id from the launch intent, titles the bar with
 * the cached user name or the raw id, places the chat fragment in the container and ties gift
 * playback to this screen until it is destroyed.
 */
package com.drabetor.jieyu.main.message

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.drabetor.jieyu.R
import com.drabetor.jieyu.gift.play.GiftPlayManager
import com.drabetor.jieyu.utils.ad.AdReportManager
import com.drabetor.jieyu.widget.GiftView
import io.rong.imkit.userinfo.RongUserInfoManager

@Route(path = "/app/ConversationActivity")
class ConversationActivity : BaseTitleBarActivity() {

    /**
     * Read once on first use and null when the intent has no targetId extra; that null is passed
     * on unchanged to the title, user lookup and ad report.
     */
    private val targetId: String? by lazy {
        intent.getStringExtra("targetId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        val userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId)
        setTitle(if (userInfo == null) targetId else userInfo.name)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, MainConversationFragment())
            .commitAllowingStateLoss()
        val view = findViewById<GiftView>(R.id.giftView)
        GiftPlayManager.bindView(view, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        GiftPlayManager.release()
        AdReportManager.quitPrivateMessage(targetId)
    }
}
