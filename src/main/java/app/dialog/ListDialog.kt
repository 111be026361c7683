/*
 * Shows a vertical list of tappable text rows built at runtime inside the llContent container of a
 * fixed layout. setTitle appends a bold title row, and addButtons appends one row per string in
 * call order. Taps report a position computed from the row's child index minus one, and
 * setItemBold uses the same offset. Both therefore assume exactly one row, the title, comes before
 * the items. Immersion bar handling is turned off.
 */
package app.dialog

import util.UiUtils
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.landerex.framework.R

/**
 * 选择框的对话框
 */
class ListDialog(context: Context) : BaseDialog(context, R.layout.layout_list_base_dialog) {
    /**
     * 添加一个标题视图
     *
     * @param str 标题内容
     */
    private fun addTitleView(str: String) {
        val otv = TextView(context)
        otv.text = str
        otv.gravity = Gravity.CENTER
        otv.textSize = 20f
        otv.setTextColor(Color.BLACK)
        otv.typeface = Typeface.DEFAULT_BOLD
        addContentView(otv)
    }

    /**
     * 增加显示内容的View
     *
     * @param v 内容视图
     */
    private fun addContentView(v: View) {
        // Every row, title included, is full width and a fixed 40dp high.
        val vlbp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(40))
        v.layoutParams = vlbp
        findViewById<LinearLayout>(R.id.llContent).addView(v)
    }

    /**
     * 添加一个项目视图
     *
     * @param str      项目文字
     * @param listener 被点击事件
     */
    private fun addButton(str: String, listener: DialogInterface.OnClickListener) {
        // The click handler looks up the row's child index at click time; with a title added
        // first, the third item is child 3 and reports index 2.
        val otv = TextView(context)
        otv.text = str
        otv.gravity = Gravity.CENTER
        otv.textSize = 16f
        //绑定事件
        otv.setOnClickListener {
            //执行点击功能
            listener.onClick(
                this@ListDialog,
                (findViewById<View>(R.id.llContent) as LinearLayout).indexOfChild(it) - 1
            )
        }
        otv.setTextColor(Color.BLACK)
        addContentView(otv)
    }

    /**
     * 增加标题
     * @param title 标题
     */
    fun setTitle(title: String?): ListDialog {
        // A null title still adds an empty title row, keeping the one-row offset that item indices
        // rely on.
        addTitleView(title ?: "")
        return this
    }

    /**
     * 添加内容框视图
     *
     * @param list     项目列表
     * @param listener 点击监听器
     */
    fun addButtons(list: List<String>, listener: DialogInterface.OnClickListener): ListDialog {
        for (item in list) {
            addButton(item, listener)
        }
        return this
    }

    /**
     * 设置某一项目为强调项目（文字加粗）
     *
     * @param i 项目标号
     */
    fun setItemBold(i: Int): ListDialog {
        // Negative indices are ignored, and getChildAt returns null past the end, so out-of-range
        // positions leave the list unchanged.
        if (i >= 0) {
            val otv =
                (findViewById<View>(R.id.llContent) as LinearLayout).getChildAt(i + 1) as TextView?
            if (otv != null) {
                otv.typeface = Typeface.DEFAULT_BOLD
            }
        }
        return this
    }

    override fun useImmersionBar(): Boolean {
        return false
    }
}
