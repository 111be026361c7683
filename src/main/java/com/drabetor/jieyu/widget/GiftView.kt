/*
 * Shows two gift overlays: a banner naming who sent which gift and how many, and a combo button
 * that resends the gift last passed to showCombo. showUserGift fills the banner, and when the same
 * gift id arrives while a banner gift is held, it adds the new count to the old one. showCombo
 * arms the combo state, spins the button, pulses the count and may fly the gift icon toward
 * imgTarget. A main-thread Handler hides each overlay five seconds after its latest trigger, and
 * onDetachedFromWindow drops pending hides. A successful combo click adds to the count and
 * restarts the combo timer.
 */
package com.drabetor.jieyu.widget

import android.animation.AnimatorListenerAdapter
import app.image.loadPlaceholder
import app.json.ToastHelper
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import app.json.LogUtil
import app.network.JsonRequestBody
import app.network.RetrofitManager
import com.opensource.svgaplayer.SVGAImageView
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.isVisible
import com.landerex.framework.utils.ext.setClickListener
import com.landerex.framework.utils.ext.setGone
import com.landerex.framework.utils.ext.setVisible
import com.drabetor.jieyu.R
import com.drabetor.jieyu.utils.net.data.GiftData
import com.drabetor.jieyu.utils.net.data.UserGiftData
import com.drabetor.jieyu.utils.pay.PayManager
import kotlinx.android.synthetic.main.layout_gift_view.view.*
import net.ellazo.getApi

class GiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    RelativeLayout(context, attrs) {
    /**
     * Count shown in tvCombo: showCombo sets it to the gift's giftNumber, and each successful
     * combo send adds giftNumber again.
     */
    private var comboCount = 0
    /**
     * Gift resent by combo clicks; null means no combo is active.
     */
    private var comboGift: GiftData? = null
    private var comboRotateAnimator: ObjectAnimator? = null
    /**
     * Kept so that a new icon flight can cancel one still running.
     */
    private var iconAnimatorSet: AnimatorSet? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds before the banner and the combo hide themselves.
     */
    private val autoHideDelay = 5000L

    /**
     * Gift the banner currently shows. It is null once hiding starts, so the next gift counts as
     * new.
     */
    private var currentUserGift: UserGiftData? = null
    /**
     * Cached screen y of imgTarget, stored as a negative translation; showCombo clears it so each
     * combo measures again.
     */
    private var targetY: Float? = null
    private val logTag = "GiftView"

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_view, this, true)
        imgCombo.setClickListener {
            onComboClick(it)
        }
        clCombo.setClickListener {
            onComboLayoutClick(it)
        }
    }

    /**
     * Held as fields so that the same Runnable instance can be removed and reposted on the
     * Handler.
     */
    private val bannerHideTask = Runnable {
        hideGiftBanner()
    }

    private val comboHideTask = Runnable {
        resetCombo()
    }

    private fun resetCombo() {
        comboGift = null
        comboCount = 0
        comboRotateAnimator?.cancel()
        comboRotateAnimator = null
        // With comboGift cleared, combo clicks do nothing until showCombo is called again.
        clCombo.setGone()
        imgGiftIcon.setGone()
    }

    // 隐藏礼物横幅
    private fun hideGiftBanner() {
        // Cleared before the fade starts, so a gift arriving during the fade is treated as new and
        // slides in.
        currentUserGift = null
        fadeOut(giftBanner, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                giftBanner.setGone()
                // Alpha is restored after hiding, or the next showing would stay invisible.
                giftBanner.alpha = 1f
            }
        })
    }

    // 动画：渐隐
    private fun fadeOut(view: View, listener: AnimatorListenerAdapter) {
        val fadeOut =
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                .apply {
                    duration = 800
                    interpolator = LinearInterpolator()
                    addListener(listener)
                }
        // The animator is stored in the tag so that showUserGift can cancel a fade still in
        // progress.
        view.tag = fadeOut
        fadeOut.start()
    }

    // 动画：从左滑入
    private fun slideIn(view: View) {
        // Starts one view width to the left; if the width is still 0, start equals end and nothing
        // visibly slides.
        val slideIn = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -view.width.toFloat(),
            0f
        ).apply {
            duration = 400
            interpolator = OvershootInterpolator()
        }
        slideIn.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes both pending hide tasks; animators already running are not stopped here.
        handler.removeCallbacksAndMessages(null)
    }

    // 旋转动画
    private fun startComboRotation() {
        // Repeats until resetCombo cancels it.
        comboRotateAnimator = ObjectAnimator.ofFloat(imgCombo, "rotation", 0f, 360f).apply {
            duration = 500
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }.also {
            it.start()
        }
    }

    /**
     * Always pulses the count, but flies the icon only when the combo gift has no giftResources
     * and the banner is showing.
     */
    fun showGiftIcon() {
        playComboPulse()
        if (comboGift?.giftResources != null) {
            return
        }
        if (!giftBanner.isVisible()) {
            return
        }
        imgGiftIcon.setVisible()
        // This requires comboGift to be set and to have a non-null giftIcon.
        imgGiftIcon.loadPlaceholder(comboGift!!.giftIcon!!)
        animateGiftIconToTarget()
    }

    private fun playComboPulse() {
        val fastShrinkX = ObjectAnimator.ofFloat(tvCombo, "scaleX", 1f, 0.3f)
        val fastShrinkY = ObjectAnimator.ofFloat(tvCombo, "scaleY", 1f, 0.3f)

        fastShrinkX.duration = 100
        fastShrinkY.duration = 100

        // 2. 晃动动画（200ms）- 放大到 1.2 倍
        val bounceX = ObjectAnimator.ofFloat(tvCombo, "scaleX", 0.3f, 1.2f)
        val bounceY = ObjectAnimator.ofFloat(tvCombo, "scaleY", 0.3f, 1.2f)

        bounceX.duration = 200
        bounceY.duration = 200

        // 3. 恢复正常大小动画（100ms）
        val settleX = ObjectAnimator.ofFloat(tvCombo, "scaleX", 1.2f, 1f)
        val settleY = ObjectAnimator.ofFloat(tvCombo, "scaleY", 1.2f, 1f)

        settleX.duration = 100
        settleY.duration = 100

        // 组合动画序列
        val animatorSet = AnimatorSet()
        // The two shrink animators run together, the bounce pair follows the 100 ms shrink, and
        // the settle pair follows the bounce: scale goes 1 → 0.3 → 1.2 → 1 over 100 + 200 + 100 =
        // 400 ms.
        animatorSet.play(bounceX).with(bounceY).after(fastShrinkX)
        animatorSet.play(fastShrinkY).with(fastShrinkX)
        animatorSet.play(settleY).with(settleX).after(bounceX)

        animatorSet.start()
    }

    /**
     * Called at both the start and the end of a flight, so scale and offset never carry over to
     * the next one.
     */
    private fun resetIconTransform() {
        imgGiftIcon.scaleX = 1.0f
        imgGiftIcon.scaleY = 1.0f
        imgGiftIcon.translationY = 0f
    }

    /**
     * Does nothing without a combo gift. It sends that gift's number, id, characterId and
     * roomType, and call runs only on success. On failure any message is toasted, and code 1005
     * opens the wallet dialog.
     */
    fun sendGift(call: () -> Unit) {
        if (comboGift == null) {
            return
        }
        val body = JsonRequestBody()
        body.put("number", comboGift!!.giftNumber)
        body.put("giftId", comboGift!!.id)
        body.put("characterId", comboGift!!.characterId)
        body.put("type", comboGift!!.roomType)
        // Read before the request, so the failure path still has the price if comboGift is cleared
        // meanwhile.
        val giftPrice = comboGift!!.giftPrice
        RetrofitManager.getApi().sendGift(body.toRequestBody())
            .enqueueWithCallbacks(onSuccess = {
                call.invoke()
            }, onFailed = {
                it?.message?.let { msg ->
                    ToastHelper.showText(msg)
                }
                if (it?.code == "1005") {
                    // ActivityHolder must resolve this context to a FragmentActivity, or the !!
                    // throws.
                    PayManager.showWalletDialog(
                        ActivityHolder.getFragmentActivity(context)!!.supportFragmentManager,
                        giftPrice
                    )
                }
            })
    }

    // 展示礼物横幅
    fun showUserGift(data: UserGiftData) {
        if (data.gift == null) {
            return
        }
        val isNewGift: Boolean
        val num: Int
        // For the same gift id, counts add up: a banner at x3 that gets 2 more shows x5, and the
        // stored gift's giftNumber is changed in place. A different gift, or no current gift,
        // replaces currentUserGift and restarts the count.
        if (currentUserGift != null) {
            if (currentUserGift!!.gift.id == data.gift.id) {
                isNewGift = false
                val updateNum = currentUserGift!!.gift.giftNumber + data.gift.giftNumber
                currentUserGift!!.gift.giftNumber = updateNum
                num = updateNum
            } else {
                currentUserGift = data
                num = data.gift.giftNumber
                isNewGift = true
            }
        } else {
            currentUserGift = data
            num = data.gift.giftNumber
            isNewGift = true
        }
        // A banner still shown or mid-fade is hidden and its fade cancelled, so the new content
        // appears at full alpha.
        if (giftBanner.isVisible()) {
            (giftBanner.tag as? ObjectAnimator)?.cancel()
            giftBanner.setGone()
            giftBanner.alpha = 1f
        }
        imgHead.loadPlaceholder(data.avatar)
        tvName.text = data.nickName
        tvGift.text = data.gift.giftName ?: ""
        tvNum.text = "x${num}"
        tvNum.setTextColor(Color.parseColor(comboColor(num)))
        imgGift.loadPlaceholder(data.gift.giftIcon)
        // 重置自动隐藏计时器
        handler.removeCallbacks(bannerHideTask)
        handler.postDelayed(bannerHideTask, autoHideDelay)

        // Only a new gift slides in; a merged count reappears in place with the new number.
        if (isNewGift) {
            slideIn(giftBanner)
        }
        giftBanner.setVisible()
    }

    // 展示连击
    fun showCombo(gift: GiftData) {
        // Reset so that animateGiftIconToTarget measures imgTarget again for this combo.
        targetY = null
        comboCount = gift.giftNumber
        comboGift = gift
        tvCombo.text = "x $comboCount"
        clCombo.setVisible()
        startComboRotation()
        showGiftIcon()
        handler.removeCallbacks(comboHideTask)
        handler.postDelayed(comboHideTask, autoHideDelay)
    }

    private fun animateGiftIconToTarget() {
        // 取消现有动画
        iconAnimatorSet?.let { animator ->
            if (animator.isRunning) {
                animator.cancel()
                iconAnimatorSet = null
            }
        }

        // 清除现有动画状态
        imgGiftIcon.clearAnimation()

        // 1. 创建缩小动画 (scaleX和scaleY同时从1.0到0.2)
        val scaleXAnimator = ObjectAnimator.ofFloat(imgGiftIcon, "scaleX", 1f, 0.2f).apply {
            duration = 300 // 动画持续时间
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(imgGiftIcon, "scaleY", 1f, 0.2f).apply {
            duration = 300 // 与scaleX同时运行
        }

        // 如果targetY还未计算或为正值，重新计算
        if (targetY == null || targetY!! > 0) {
            val location = IntArray(2)
            imgTarget.getLocationOnScreen(location)
            targetY = location[1].toFloat()
        }

        // 垂直位移取负值（向上移动）
        if (targetY!! > 0) {
            targetY = -targetY!!
        }
        LogUtil.debug(
            logTag,
            "imgGiftIcon translationY: ${imgGiftIcon.translationY} deltaY: ${targetY}"
        )
        val moveAnimator = ObjectAnimator.ofFloat(
            imgGiftIcon, "translationY",
            0f, targetY!!
        ).apply {
            duration = 800 // 动画持续时间
        }

        // 2. 组合缩放动画
        val scaleSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
        }

        // 3. 依次执行：先移动，然后缩小
        iconAnimatorSet = AnimatorSet().apply {
            // The move takes 800 ms, then the shrink to 0.2 takes 300 ms, 1100 ms in all.
            playSequentially(moveAnimator, scaleSet)
        }

        // Cancelling an Animator also reports its end, so a flight cut short by a newer one still
        // resets and hides the icon.
        iconAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                resetIconTransform()
                imgGiftIcon.setGone()
            }

            override fun onAnimationStart(animation: Animator) {
                imgGiftIcon.setVisible()
                resetIconTransform()
            }
        })

        iconAnimatorSet?.start()
    }

    private fun onComboClick(view: View) {
        sendGift {
            // A combo hidden while the send was on its way stays hidden.
            val gift = comboGift ?: return@sendGift
            handler.removeCallbacks(comboHideTask)
            handler.postDelayed(comboHideTask, autoHideDelay)
            // Adds one send's quantity: a combo of 1 clicked twice shows x 3.
            comboCount += gift.giftNumber
            tvCombo.text = "x $comboCount"
            showGiftIcon()
        }
    }

    private fun onComboLayoutClick(view: View) {
    }

    // 获取MP4播放容器
    fun getMp4View(): ViewGroup = mp4View

    // 获取SVGA播放容器
    fun getSvgaView(): SVGAImageView = svgaView

    /**
     * Picks the count colour by range: 1–9, 10–99, and everything else, including 0 and 100 or
     * more.
     */
    private fun comboColor(num: Int) = when (num) {
        in 1..9 -> "#5CFFE2"
        in 10..99 -> "#FFD047"
        else -> "#FF49E3"
    }
}
