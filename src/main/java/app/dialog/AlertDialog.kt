/*
 * Shows a confirm-style dialog from a fixed layout with a title, a scrollable message, and
 * positive and negative buttons, configured through chainable setters that write straight into the
 * views. Either button first notifies its listener with the matching DialogInterface button
 * constant, then dismisses. show() also starts an optional countdown timer. The timer reports
 * ticks through CountDownCallback and, when it finishes, notifies DismissCallback and dismisses.
 * dismiss() cancels the timer and clears both callbacks, so they must be assigned again before the
 * dialog is reused.
 */
package app.dialog

import android.os.CountDownTimer
import util.UiUtils
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.landerex.framework.R

/**
 * 提示对话框
 */
open class AlertDialog : BaseDialog {
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var negativeListener: DialogInterface.OnClickListener? = null
    private var defaultHeight = UiUtils.dpToPx(210)
    /**
     * Countdown length and tick spacing in milliseconds: with 3000 and 1000, onTick fires about
     * once per second and onFinish closes the dialog after roughly three seconds. These values are
     * read only when startCountDown runs.
     */
    open var countDownMillis: Long = 3000
    open var intervalMillis: Long = 1000
    open var isCountDownEnabled = false // 是否开启倒计时
    /**
     * 是否可以取消
     */
    private var cancelable = true
    /**
     * 倒计时任务
     */
    private var countDownTimer: CountDownTimer? = null
    open var countDownCallback: CountDownCallback? = null
    var dismissCallback: DismissCallback? = null

    /**
     * Button handlers are bound once here and read the listener fields at click time, so setters
     * called later still take effect.
     */
    constructor(context: Context?) : super(context, R.layout.ui_alert_dialog) {
        findViewById<TextView>(R.id.tvNegativeBut).setOnClickListener {
            negativeListener?.onClick(
                this,
                DialogInterface.BUTTON_NEGATIVE
            )
            dismiss()
        }
        //点击事件,点同意时关闭并执行同意事件
        findViewById<TextView>(R.id.tvPositiveBut).setOnClickListener {
            positiveListener?.onClick(
                this,
                DialogInterface.BUTTON_POSITIVE
            )
            dismiss()
        }
    }

    /**
     * 动态启动倒计时
     */
    open fun startCountDown() {
        // Does nothing unless isCountDownEnabled is true; any previous timer is cancelled first so
        // repeated shows never leave two timers running.
        if (!isCountDownEnabled) return
        //开启一个倒计时
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(countDownMillis, intervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                //通知倒计时回调
                countDownCallback?.onTick(millisUntilFinished)
            }

            // dismissCallback is invoked before dismiss(), because dismiss() clears that field.
            override fun onFinish() {
                // 倒计时结束，自动关闭对话框
                dismissCallback?.onDismiss()
                this@AlertDialog.dismiss()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Clearing the callbacks and cancelling the timer means no later tick can reach stale
     * callbacks once the dialog is closed.
     */
    override fun dismiss() {
        super.dismiss()
        countDownCallback = null
        dismissCallback = null
        // 取消倒计时
        countDownTimer?.cancel()
    }

    /**
     * 设置是否可取消（含点击外部取消）
     *
     * @param b 是否可取消
     */
    fun setCancelableOnly(b: Boolean): AlertDialog {
        // Stores the flag and applies it to both back-key cancel and touch-outside cancel.
        cancelable = b
        setCanceledOnTouchOutside(b)
        setCancelable(b)
        return this
    }

    /**
     * 设置内容区域的上边距
     * @param dp 边距
     */
    fun setMessageTopMargin(dp: Int): AlertDialog {
        // The margin changes only when the message view already has LinearLayout params; otherwise
        // the call has no effect.
        findViewById<TextView>(R.id.tvMessage).layoutParams?.let {
            if (it is LinearLayout.LayoutParams) {
                //刷新外边距
                it.topMargin = UiUtils.dpToPx(dp)
            }
        }
        return this
    }

    /**
     * Each show restarts the countdown when it is enabled, after the base show has run.
     */
    override fun show() {
        super.show()
        startCountDown()
    }

    /**
     * 设置否定性按钮
     */
    fun setNegativeButton(
        text: String,
        listener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        findViewById<TextView>(R.id.tvNegativeBut).text = text
        negativeListener = listener
        return this
    }

    /**
     * 设置积极性按钮
     */
    fun setPositiveButton(
        text: String,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog {
        this.findViewById<TextView>(R.id.tvPositiveBut).text = text
        positiveListener = listener
        return this //返回自身，为了链式表达
    }

    /**
     * This lambda overload wraps the function in a DialogInterface.OnClickListener, so both
     * overloads share the same click path.
     */
    fun setPositiveButton(
        text: String,
        listener: (dialog: DialogInterface, which: Int) -> Unit
    ): AlertDialog {
        this.findViewById<TextView>(R.id.tvPositiveBut).text = text
        positiveListener = DialogInterface.OnClickListener { dialog, which ->
            listener.invoke(dialog, which)
        }
        return this
    }

    /**
     * 设置标题并显示标题栏
     * @param title 标题
     */
    fun setTitle(title: String): AlertDialog {
        // The title view is made visible only here, so a dialog without setTitle keeps the
        // visibility the layout gives it.
        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        //设置内容
        findViewById<TextView>(R.id.tvTitle).text = title
        return this
    }

    /**
     * 设置详情内容
     *
     * @param msg 详情内容
     */
    fun setMessage(msg: CharSequence): AlertDialog {
        //设置详情内容
        findViewById<TextView>(R.id.tvMessage).text = msg
        return this
    }

    /**
     * 设置滚动区域高度
     *
     * @param dp 高度
     */
    fun setScrollHeight(dp: Int): AlertDialog {
        //应用高度
        findViewById<ScrollView>(R.id.scrollView).layoutParams.height = UiUtils.dpToPx(dp)
        return this
    }

    /**
     * 隐藏scrollView
     */
    fun hideScrollView(): AlertDialog {
        //隐藏scrollView
        findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
        return this
    }

    /**
     * 倒计时回调接口
     */
    interface CountDownCallback {
        fun onTick(millisUntilFinished: Long)
    }

    interface DismissCallback {
        fun onDismiss()
    }
}
