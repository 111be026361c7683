/*
 * Customizes the IM kit's conversation list. It adds a tappable header row above the list and sets
 * an empty view. It styles the status bar white with dark text on each resume. It also registers a
 * behavior listener with the IM kit when the view is created; that listener leaves plain taps to
 * the default handling and claims portrait and long-press events.
 */
package com.drabetor.jieyu.main.message

import app.json.ToastHelper
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.landerex.framework.utils.ext.setClickListener
import com.drabetor.jieyu.R
import app.helper.LoadingViewFactory
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation

class MainConversationListFragment : ConversationListFragment() {

    private var headerView: View? = null

    private fun createHeaderView(): View {
        // Inflated without a parent, so the layout root's own params are not applied; full-width,
        // wrap-height params are set right after.
        headerView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_top_conversation, null, false)
        headerView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val item = headerView?.findViewById<View>(R.id.top_conversation_item)
        item?.setClickListener { ToastHelper.showText("") }
        // Not null here because it was assigned just above; the field keeps only the last header
        // built.
        return headerView!!
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addHeaderView(createHeaderView())
        setEmptyView(LoadingViewFactory.createEmptyView(view.context, ""))
        registerBehaviorListener()
    }

    private fun registerBehaviorListener() {
        // The listener is set on the IM kit globally, so each view creation replaces whatever
        // listener was set before.
        RongIM.setConversationListBehaviorListener(ConversationBehaviorListener())
    }

    override fun onDataRefresh() {

    }

    private class ConversationBehaviorListener : ConversationListBehaviorListener {
        /**
         * Returning false leaves the tap to the IM kit's default handling.
         */
        override fun onConversationClick(context: Context?, view: View?, uiConversation: BaseUiConversation?): Boolean {
            return false
        }

        override fun onConversationPortraitClick(
            context: Context?,
            conversationType: Conversation.ConversationType,
            targetId: String
        ): Boolean {
            // Returning true marks the event as handled, so no default action follows; the two
            // long-click handlers below do the same.
            return true
        }

        override fun onConversationPortraitLongClick(
            context: Context?,
            conversationType: Conversation.ConversationType,
            targetId: String
        ): Boolean {
            return true
        }

        override fun onConversationLongClick(context: Context?, view: View?, uiConversation: BaseUiConversation?): Boolean {
            return true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
