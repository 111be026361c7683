/*
 * Plays gift animations one at a time. Gifts come from two sources: chat messages received through
 * RongIM, and gifts posted locally on the LiveEventBus "gift_send" channel. A message's text or
 * command data is parsed as UserGiftData JSON and shown on the bound GiftView on the main thread;
 * a qualifying gift then goes to playGift. playGift starts the MP4 or SVGA player by file suffix,
 * or queues the gift while isPlaying is set. Either player's end callback clears isPlaying and
 * posts playNextFromQueue, so the queue drains in arrival order. bindView must run before gifts
 * can show; release clears the queue, the listeners and the view.
 */
package com.drabetor.jieyu.gift.play

import app.async.MainThreadExecutor
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabetor.jieyu.utils.animation.MP4AnimationPlayer
import com.drabetor.jieyu.utils.net.data.GiftData
import com.drabetor.jieyu.utils.net.data.UserGiftData
import com.drabetor.jieyu.widget.GiftView
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import io.rong.message.TextMessage
import app.json.JsonUtils
import app.json.LogUtil
import app.svga.EmptySvgaCallback
import app.svga.SvgaManager
import java.util.LinkedList

object GiftPlayManager : Observer<GiftData> {

    private const val TAG = "GiftPlayManager"

    /**
     * Set by bindView and cleared by release; while it is null, showUserGift drops incoming gifts.
     */
    private var giftView: GiftView? = null
    /**
     * Gifts waiting while another plays; offer adds at the tail and poll takes from the head, so
     * order is first in, first out.
     */
    private val queue = LinkedList<GiftData>()
    /**
     * True from the start of an MP4 or SVGA play until that player's end callback; playGift uses
     * it to choose between playing and queueing.
     */
    private var isPlaying = false

    fun bindView(
        view: GiftView,
        lifecycleOwner: LifecycleOwner
    ) {
        giftView = view
        RongIM.addOnReceiveMessageListener(receiveListener)
        MP4AnimationPlayer.init(view.context, lifecycleOwner)
        MP4AnimationPlayer.attachView(view.getMp4View())
        // The MP4 end action and the SVGA PlayFinishCallback do the same two steps, so whichever
        // format finishes, the next queued gift starts.
        MP4AnimationPlayer.setEndAction {
            isPlaying = false
            schedulePlayNext()
        }
        view.getSvgaView().callback = PlayFinishCallback()
        // observeForever is not tied to lifecycleOwner, so only release removes this observer.
        LiveEventBus
            .get<GiftData>("gift_send")
            .observeForever(this)
    }

    fun release() {
        // The queue is emptied before the players are stopped, so any end callback that follows
        // finds nothing to play.
        isPlaying = false
        queue.clear()
        giftView?.also {
            it.getSvgaView().stopAnimation()
            it.getSvgaView().callback = null
            MP4AnimationPlayer.stop()
            MP4AnimationPlayer.releasePlayerController(it.getMp4View())
        }
        RongIM.removeOnReceiveMessageListener(receiveListener)
        giftView = null
        LiveEventBus
            .get<GiftData>("gift_send")
            .removeObserver(this)
    }

    private fun showUserGift(data: UserGiftData) {
        // A gift whose posted work runs after release has no view to play on, so it is dropped.
        (giftView ?: return).showUserGift(data)
        // 开始动画
        data.gift?.takeIf { it.screen != 0 }?.takeIf {
            !it.giftResources.isNullOrBlank()
        }?.also { gift ->
            playGift(gift)
        }
    }

    class ReceiveListener : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(
            message: Message?,
            left: Int,
            hasPackage: Boolean,
            offline: Boolean
        ): Boolean {
            message?.content?.also {
                when (it) {
                    is TextMessage -> {
                        handleGiftMessage(it.content)
                    }

                    is CommandMessage -> {
                        handleGiftMessage(it.data)
                    }

                    else -> {

                    }
                }
            }
            return false
        }
    }

    private val receiveListener = ReceiveListener()

    /**
     * Every text or command message is tried as gift JSON; when parsing yields null, nothing
     * happens. Display work is posted to the main thread executor.
     */
    private fun handleGiftMessage(data: String) {
        val userGiftData = JsonUtils.fromJson(data, UserGiftData::class.java)
        userGiftData?.also {
            MainThreadExecutor.execute {
                showUserGift(it)
            }
        }
    }

    private fun playGift(data: GiftData) {
        if (isPlaying) {
            // 动画播放正在执行 压入队列
            enqueue(data)
            LogUtil.info(TAG, "动画正在播放 压入队列 ${data.giftName}")
        } else {
            LogUtil.info(TAG, "动画播放 ${data.giftName}")
            // The suffix check is case-sensitive: "a.mp4" plays as MP4 and "b.svga" as SVGA, but
            // "c.png" or "d.MP4" takes the else branch. There isPlaying stays false and the next
            // queued gift is tried, so that gift is skipped.
            if (data.giftResources.endsWith(".mp4")) {
                // mp4 把这个作为第一优先级别
                isPlaying = true
                MP4AnimationPlayer.playAnimation(data.giftResources)
            } else if (data.giftResources.endsWith(".svga")) {
                // svga
                isPlaying = true
                SvgaManager.loadUrl(data.giftResources, giftView!!.getSvgaView(), 1)
            } else {
                schedulePlayNext()
            }
        }
    }

    /**
     * Posting instead of calling directly lets the finishing callback return first, and keeps a
     * run of skipped gifts from recursing through the queue in one call stack.
     */
    private fun schedulePlayNext() {
        MainThreadExecutor.execute {
            playNextFromQueue()
        }
    }

    private fun enqueue(data: GiftData) {
        queue.offer(data)
    }

    class PlayFinishCallback : EmptySvgaCallback() {
        override fun onFinished() {
            isPlaying = false
            schedulePlayNext()
        }
    }

    /**
     * If another gift started between the post and this run, playGift puts the polled gift back at
     * the tail of the queue.
     */
    private fun playNextFromQueue() {
        if (queue.size < 1) {
            return
        }
        val data = queue.poll()
        if (null != data) {
            playGift(data)
        }
    }

    /**
     * Gifts posted on "gift_send" only update the combo display and never enter the animation
     * queue.
     */
    override fun onChanged(gift: GiftData) {
        giftView?.showCombo(gift)
    }
}
