/*
 * Builds and shows a bottom-anchored action sheet dialog assembled entirely in code rather than
 * from a layout. The nested Builder collects text, colors and a listener through chained setters.
 * create() then builds a vertical view tree with buildContentView and sizes the window to full
 * width at the bottom. Each item tap reports its position to the ActionSheetListener and may
 * dismiss, while the cancel row reports onCancel and always dismisses. The dialog overrides show
 * and dismiss to swallow platform exceptions, and runs ImmersionBar setup and teardown only when
 * isImmersive is true.
 */
package app.dialog

import com.landerex.framework.utils.context.ActivityHolder
import util.UiUtils
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import app.json.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.landerex.framework.R

/**
 * 类似ios底部弹框
 *
 */
open class ActionSheetDialog : Dialog {
    /**
     * Protected, so instances come from the Builder's create(), which passes the action sheet
     * style.
     */
    protected constructor(
        @NonNull context: Context,
        themeResId: Int
    ) : super(context, themeResId)

    /**
     * Holds every setting as a mutable field; values are read only when create() or show() runs,
     * so setters must be called before that.
     */
    class Builder(context: Context) {
        private var autoDismiss = true
        private var context: Context
        private var title: String? = null
        private var items: Array<String> = arrayOf()
        private var itemColors: Array<Int> = arrayOf()
        private var cancelText = "取消"
        private var cancelTextColor = Color.parseColor("#ff666666")
        private var cancelable = true
        private var titleColor = Color.parseColor("#4d333333")
        private var titleSize = 16f
        private var showTitleDivider = true
        private var itemTextSize = 16f
        private var paddingDp = 13
        // -1 is a sentinel meaning no dimming; create() turns it into a dim amount of 0, and any
        // other value is passed to the window as is.
        private var dimAmount = -1.0f//背景模糊程度，0~1
        private var listener: ActionSheetListener? = null

        init {
            this.context = context
        }

        // Content is built before the window is configured; MATCH_PARENT width, WRAP_CONTENT
        // height and bottom gravity make the sheet span the screen width along the bottom edge.
        fun create(): ActionSheetDialog {
            val dialog = ActionSheetDialog(context, R.style.UiActionSheetDialogStyle)
            val menuView = buildContentView(dialog)
            dialog.setCancelable(cancelable)
            dialog.setContentView(menuView)
            val dialogWindow = dialog.window
            val lp = dialogWindow?.attributes//获取对话框当前的参值
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT//宽高可设置具体大小
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow?.attributes = lp
            dialogWindow?.setGravity(Gravity.BOTTOM)
            if (dimAmount == -1f) {
                dialogWindow?.setDimAmount(0f)
            } else {
                dialogWindow?.setDimAmount(dimAmount)
            }
            return dialog
        }

        // Produces a vertical container: a block with a drawable background holding the optional
        // title and the items, then an 8dp gap, then the cancel row. The dialog is passed in so
        // click handlers can report it and dismiss it.
        fun buildContentView(dialog: ActionSheetDialog): View {
            val linearLayout = LinearLayout(context)
            val param1 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            linearLayout.layoutParams = param1
            linearLayout.orientation = LinearLayout.VERTICAL
            val itemLinearLayout = LinearLayout(context)
            val param2 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            itemLinearLayout.layoutParams = param2
            itemLinearLayout.setBackgroundResource(R.drawable.uiactionsheet_bg)
            itemLinearLayout.orientation = LinearLayout.VERTICAL
            // The title row and its divider are added only when a title is set; a null title
            // leaves the item block starting with the first item.
            if (title != null) {
                val tvTitle = TextView(context)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tvTitle.gravity = Gravity.CENTER
                tvTitle.text = title
                tvTitle.textSize = titleSize
                val p = UiUtils.dpToPx(paddingDp)
                tvTitle.setPadding(p, p, p, p)
                tvTitle.setTextColor(titleColor)
                tvTitle.layoutParams = params
                itemLinearLayout.addView(tvTitle)
                if (showTitleDivider) {
                    val divider = View(context)
                    val params2 = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(0.5f).toInt()
                    )
                    divider.layoutParams = params2
                    divider.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_EBEBEB
                        )
                    )
                    itemLinearLayout.addView(divider)
                }
            }
            // Each item becomes a centered TextView; three items give item, divider, item,
            // divider, item, since no divider follows the last one.
            val size = items.size
            for (i in 0 until size) {
                val tv = TextView(context)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tv.gravity = Gravity.CENTER
                tv.text = items[i]
                tv.textSize = itemTextSize
                // Items past the end of itemColors fall back to the default dark gray, so a
                // one-color array with three items colors only the first.
                var color = Color.parseColor("#ff333333")
                // 有颜色数组的设置颜色
                if (i < itemColors.size) {
                    color = itemColors[i]
                }
                tv.setTextColor(color)
                // The listener receives the loop index i, which matches the position in items;
                // with autoDismiss on, the dialog closes after the callback returns.
                tv.setOnClickListener { v: View? ->
                    listener?.onItemClick(dialog, i)
                    if (autoDismiss) {
                        dialog.dismiss()
                    }
                }
                tv.layoutParams = params
                val p = UiUtils.dpToPx(paddingDp)
                tv.setPadding(p, p, p, p)
                itemLinearLayout.addView(tv)
                if (i != items.size - 1) {
                    val divider = View(context)
                    val param = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(0.5f).toInt()
                    )
                    divider.layoutParams = param
                    divider.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_EBEBEB
                        )
                    )
                    itemLinearLayout.addView(divider)
                }
            }
            // The cancel row sits outside the item block, below a spacer, so it gets a plain white
            // background instead of the block's drawable.
            linearLayout.addView(itemLinearLayout)
            val cancelTv = TextView(context)
            val cancelParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            cancelTv.gravity = Gravity.CENTER
            cancelTv.text = cancelText
            cancelTv.textSize = itemTextSize
            cancelTv.setTextColor(cancelTextColor)
            val cancelPadding = UiUtils.dpToPx(paddingDp)
            cancelTv.setPadding(cancelPadding, cancelPadding, cancelPadding, cancelPadding)
            cancelTv.layoutParams = cancelParams
            // Cancel dismisses regardless of autoDismiss, after notifying the listener.
            cancelTv.setOnClickListener { v: View? ->
                listener?.onCancel(dialog)
                dialog.dismiss()
            }
            cancelTv.setBackgroundColor(Color.parseColor("#FFFFFF"))
            //空白
            val blank = View(context)
            blank.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(8)
            )
            blank.setBackgroundColor(Color.parseColor("#F8F8F8"))
            // The spacer must be added before the cancel row so the gap appears between the item
            // block and cancel.
            linearLayout.addView(blank)
            linearLayout.addView(cancelTv)
            return linearLayout
        }

        fun setListener(listener: ActionSheetListener?): Builder {
            this.listener = listener
            return this
        }

        // Creates a fresh dialog on each call, so calling show() twice produces two independent
        // dialogs.
        fun show(): Dialog {
            val dialog = create()
            dialog.show()
            return dialog
        }

        fun setCancelText(cancelText: String): Builder {
            this.cancelText = cancelText
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /**
         * 设置 items
         */
        fun setItems(msgs: Array<String>): Builder {
            items = msgs
            return this
        }

    }

    /**
     * Both callbacks receive the dialog instance so the handler can dismiss or inspect it; index
     * is the zero-based position in the items array.
     */
    interface ActionSheetListener {
        fun onItemClick(dialog: ActionSheetDialog?, index: Int)
        fun onCancel(dialog: ActionSheetDialog?)
    }

    /**
     * Exceptions from the platform dismiss are printed and swallowed so the ImmersionBar teardown
     * below still runs.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 需要处理沉浸式时才进行销毁工作
        if (isImmersive) {
            // The unwrapped activity is force-unwrapped, so a null result throws here when
            // isImmersive is true.
            ImmersionBar.destroy(ActivityHolder.unwrapActivity(context)!!, this)
        }
    }

    /**
     * A failing platform show is logged and swallowed instead of reaching the caller.
     */
    override fun show() {
        try {
            super@ActionSheetDialog.show()
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        if (isImmersive) {
            // 需要在show()之后调用
            ImmersionBar.with(ActivityHolder.unwrapActivity(context)!!, this)
                .transparentBar()
                .init()
        }

    }

    /**
     * 是否需要处理沉浸式状态栏
     *
     * @return 是否需要处理
     */
    val isImmersive: Boolean
        get() = false // 默认不处理

}
