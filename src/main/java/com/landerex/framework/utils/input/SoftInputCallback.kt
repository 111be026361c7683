/*
 * Moves a target view out from under the soft keyboard while the IME insets animation runs, using
 * either translationY or bottom padding. onStart records whether the keyboard is showing, whether
 * the input has focus and where the anchor's bottom edge is. onProgress then shifts the target on
 * each frame. onEnd calls onImeHidden once the keyboard has closed after a focused input. window
 * and the Ref fields are lateinit, so they must be assigned before the first animation reaches
 * these callbacks.
 */
package com.landerex.framework.utils.input

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/**
 * 对于页面下部按钮吸附在软键盘上的适配，使用该类可以在输入框聚焦且键盘弹出状态下，上下切换按钮布局，防止遮挡。
 */
class SoftInputCallback : WindowInsetsAnimationCompat.Callback(
    WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
    /**
     * 软键盘弹出时，按钮移动的基准控件
     */
    var anchorView: View? = null

    lateinit var window: Window

    /**
     * 指定移动的控件
     */
    var targetView: View? = null
    var usePadding = false
    var offset: Int = 0
    var onImeHidden: (() -> Unit)? = null
    lateinit var imeVisible: Ref.BooleanRef
    lateinit var anchorBottom: Ref.IntRef
    lateinit var lastTranslation: Ref.FloatRef
    lateinit var runningAnimation: Ref.ObjectRef<WindowInsetsAnimationCompat?>
    lateinit var inputFocused: Ref.BooleanRef
    var focusView: View? = null
    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat,
    ): WindowInsetsAnimationCompat.BoundsCompat {
        val anchor = anchorView
        val target = targetView
        if (anchor != null && target != null) {
            imeVisible.element = ViewCompat.getRootWindowInsets(window.decorView)?.isVisible(
                WindowInsetsCompat.Type.ime()) ?: false
            runningAnimation.element = animation
            if (imeVisible.element) {
                // A null focusView counts as focused. The flag is only updated while the keyboard
                // shows, so on hide it keeps the earlier value.
                inputFocused.element = focusView?.hasFocus() != false
            }
            if (imeVisible.element) {
                // Anchor's bottom edge in window coordinates: a top at y 1500 with height 100
                // gives 1600.
                anchorBottom.element = IntArray(2).also {
                    anchor.getLocationInWindow(it)
                }[1] + anchor.height
            }
        }
        return bounds
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        super.onEnd(animation)
        if (!imeVisible.element && inputFocused.element) {
            onImeHidden?.invoke()
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        val animationFraction = runningAnimation.element?.fraction
        val anchor = anchorView
        val target = targetView
        // Without a started animation, either view, or a focused input, the insets pass through
        // and the target stays where it is.
        if (animationFraction == null || anchor == null || target == null || !inputFocused.element) {
            return insets
        } else {
            return run offsetTarget@{
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // pushTop is the keyboard's top edge: decor bottom 2400 with an IME inset of 900
                // gives 1500. With anchorBottom 1600 and offset 20, dy is -120, so the target
                // moves up 120 px or gets 120 px of bottom padding. lastTranslation stores
                // whichever value was used.
                val pushTop = window.decorView.bottom - imeBottom
                if (imeVisible.element && pushTop < anchorBottom.element) {
                    val dy = (pushTop - anchorBottom.element - offset).toFloat()
                    if (usePadding) {
                        target.setPadding(0, 0, 0, -dy.toInt())
                        lastTranslation.element = -dy
                    } else target.apply {
                        translationY = dy
                        lastTranslation.element = dy
                    }
                    return@offsetTarget insets
                }

                // On hide, the stored shift is reduced by (fraction + 0.5) of itself and clamped
                // at 0. A translation of -120 is -60 at fraction 0 and 0 from fraction 0.5 on, so
                // the target is back in place halfway through.
                if (!imeVisible.element) {
                    if (usePadding) target.setPadding(0,
                        0,
                        0,
                        max(lastTranslation.element - (animationFraction + 0.5f) * lastTranslation.element,
                            0f).toInt()) else target.apply {
                        translationY = min(lastTranslation.element - (animationFraction + 0.5f) * lastTranslation.element,
                            0f)
                    }
                }

                return@offsetTarget insets
            }
        }
    }
}
