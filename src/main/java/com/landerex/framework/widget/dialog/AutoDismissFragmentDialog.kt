/*
 * A dialog fragment with no dimming behind it. When shown, it starts a countdown that reports each
 * interval to an optional tick listener, then calls the finish listener and dismisses itself.
 * Subclasses can change totalDuration and tickInterval, or turn off autoDismiss to skip the timer.
 * dismiss clears both listeners and cancels the timer, so no callback runs after it.
 */
package com.landerex.framework.widget.dialog

import android.os.CountDownTimer
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.landerex.framework.base.BaseDialogFragment

open class AutoDismissFragmentDialog : BaseDialogFragment() {

  private var timer: CountDownTimer? = null
  /**
   * Grows by tickInterval on each tick rather than by measured time, and is never reset, so a
   * second show keeps adding to it.
   */
  var elapsed = 0L
  open var tickListener: OnTickListener? = null
  var finishListener: OnFinishListener? = null
    private set
  open var totalDuration = 3000L
  open var tickInterval = 1000L
  open val autoDismiss = true

  init {
    // Pass the defaults through the overridable setters
    totalDuration = totalDuration
    tickInterval = tickInterval
  }

  override fun dismiss() {
    tickListener = null
    finishListener = null
    timer?.cancel()
    super.dismiss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.setDimAmount(0.0f)
    return dialog
  }

  override fun show(manager: FragmentManager, tag: String?) {
    super.show(manager, tag)
    startTimer()
  }

  open fun startTimer() {
    if (!autoDismiss) {
      return
    }
    // Cancelling any earlier timer keeps repeated shows from running two countdowns at once.
    timer?.cancel()
    timer = object : CountDownTimer(
        totalDuration,
        tickInterval
    ) {
      override fun onTick(millisUntilFinished: Long) {
        // Ticks reach the listener only while the dialog is showing, but elapsed advances either
        // way.
        if (dialog?.isShowing == true)
          tickListener?.onTick(millisUntilFinished)
        elapsed += tickInterval
      }

      override fun onFinish() {
        finishListener?.onFinish()
        dismiss()
      }
    }
    timer?.start()
  }

  interface OnTickListener {
    fun onTick(millisUntilFinished: Long)
  }

  interface OnFinishListener {
    fun onFinish()
  }
}
