/*
 * Handles clicks in the IM kit's conversation screen. Tapping a user portrait opens a user-info
 * dialog on the top activity. Every other event returns a fixed Boolean to the kit.
 */
package app.conversation

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.landerex.framework.utils.context.ActivityHolder
import com.drabetor.jieyu.main.me.user.UserInfoDialogFragment
import io.rong.imkit.config.ConversationClickListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

class ConversationClickHandler : ConversationClickListener {
    override fun onUserPortraitClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        userInfo: UserInfo?,
        targetId: String?
    ): Boolean {
        // The dialog goes through the top activity's fragment manager, not the passed context. If
        // no FragmentActivity is on top, nothing is shown, yet true is still returned.
        val topActivity: FragmentActivity? = ActivityHolder.getFragmentActivity(ActivityHolder.getTopActivity())
        topActivity?.supportFragmentManager?.let { fragmentManager: FragmentManager ->
            val id = userInfo?.userId?.toInt() ?: 0
            UserInfoDialogFragment.show(fragmentManager, id)
        }
        return true
    }

    override fun onUserPortraitLongClick(
        context: Context?,
        conversationType: Conversation.ConversationType?,
        userInfo: UserInfo?,
        targetId: String?
    ): Boolean {
        return false
    }

    override fun onMessageClick(context: Context?, view: View?, message: Message?): Boolean {
        return false
    }

    /**
     * This is the only message callback here that returns true.
     */
    override fun onMessageLongClick(context: Context?, view: View?, message: Message?): Boolean {
        return true
    }

    override fun onMessageLinkClick(context: Context?, link: String?, message: Message?): Boolean {
        return false
    }

    override fun onReadReceiptStateClick(context: Context?, message: Message?): Boolean {
        return false
    }

    override fun onQuickReplyClick(context: Context?): Boolean {
        // Defers to the interface's default implementation.
        return super.onQuickReplyClick(context)
    }
}
