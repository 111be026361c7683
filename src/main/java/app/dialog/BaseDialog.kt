/*
 * Base dialog that inflates a layout resource, sizes and positions its window, and makes the
 * dialog cancelable by default. Constructors resolve a missing context to the top activity and a
 * missing style to the theme's dialogStyle or a standard style. show() swallows platform
 * exceptions. Then, on the activity's UI thread, it sets up a transparent ImmersionBar and adjusts
 * contentView padding when useImmersionBar() is true. dismiss() asks the top BaseActivity to
 * reinitialise its bar and destroys the dialog's ImmersionBar; subclasses opt out by overriding
 * useImmersionBar.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import app.json.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.landerex.framework.R
import com.landerex.framework.base.BaseActivity
import com.landerex.framework.utils.context.ActivityHolder
import com.landerex.framework.utils.ext.setPaddingKeepBottom

/**
 * 对话框基类，用于管理对话框的基础功能<br></br>
 * 包括界面主题,动画,点击对话框外部使被取消,以及被屏幕点击时取消等功能
 */
open class BaseDialog : Dialog {
    /**
     * 沉浸式对象
     */
    private var immersionBar: ImmersionBar? = null

    /**
     * Subclasses return a view here to have its padding adjusted after the immersion bar is
     * initialised; null skips that step.
     */
    open val contentView: View?
        get() = null

    /**
     * A null context falls back to the top activity; if that is also null, the force unwrap throws
     * before the dialog exists.
     */
    constructor(
        context: Context?,
        @LayoutRes resId: Int,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        gravity: Int = Gravity.CENTER,
        @StyleRes style: Int = getDialogStyle(context)
    ) : super(
        resolveContext(context)!!,
        style
    ) {
        setContentView(resId)
        val w = window!!
        val ps = w.attributes
        //默认动画设置
        w.setWindowAnimations(style)
        w.setBackgroundDrawableResource(android.R.color.transparent)

        //设置位置和大小
        ps.width = width
        ps.height = height
        ps.gravity = gravity
        w.attributes = ps
        // This later call replaces the animation set from the style, so AnimationDialog is the
        // effective window animation.
        w.setWindowAnimations(R.style.AnimationDialog)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * Convenience form for full-width dialogs: bottom true anchors to the bottom edge, false
     * centers vertically.
     */
    constructor(
        context: Context?,
        @LayoutRes resId: Int,
        bottom: Boolean,
    ) : this(
        context,
        resId,
        width = ViewGroup.LayoutParams.MATCH_PARENT,
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        gravity = if (bottom) Gravity.BOTTOM else Gravity.CENTER
    )

    override fun dismiss() {
        try {
            super.dismiss()
            //重设底部导航
            ActivityHolder.getTopActivity()?.let {
                if (it is BaseActivity) {
                    it.reInitBar()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (useImmersionBar()) {
            // A null unwrapped activity throws here when immersion is used.
            val act = ActivityHolder.unwrapActivity(context)!!
            ImmersionBar.destroy(act, this)
        }
    }

    override fun show() {
        try {
            super@BaseDialog.show()
        } catch (e: Exception) {
            LogUtil.logError(e)
        }
        // Immersion setup is posted to the activity's UI thread; with no resolvable activity it is
        // skipped.
        ActivityHolder.unwrapActivity(context)?.let {
            it.runOnUiThread {
                initImmersionBar(this, it)
            }
        }
        LogUtil.debug("baseDialog", javaClass.toString() + " show")
    }

    open fun useImmersionBar(): Boolean {
        return true
    }

    companion object {
        /**
         * 获取有效的ctx
         */
        fun resolveContext(ctx: Context?): Context? {
            return if (null != ctx) ctx else ActivityHolder.getTopActivity()
        }

        /**
         * 获取默认的对话框样式
         */
        @StyleRes
        fun getDialogStyle(context: Context?): Int {
            //默认样式
            var style = R.style.Dialog_Standard
            // A null context or theme keeps Dialog_Standard.
            if (null != context) {
                //加载默认样式
                val theme = context.theme
                if (null != theme) {
                    //加载主题中dialogStyle标签的值
                    val typedArray = theme.obtainStyledAttributes(
                        R.attr.dialogStyle,
                        R.styleable.AppTheme
                    )
                    // Keeps the standard style when the theme has no dialogStyle value.
                    style = typedArray.getResourceId(
                        R.styleable.AppTheme_dialogStyle,
                        style
                    )
                }
            }
            return style
        }

        /**
         * Stores the bar on the dialog so it lives as long as the dialog, and returns early for
         * subclasses that opted out.
         */
        private fun initImmersionBar(baseDialog: BaseDialog, activity: Activity) {
            if (!baseDialog.useImmersionBar()) return

            baseDialog.immersionBar = ImmersionBar.with(activity, baseDialog)
                .transparentBar()
            baseDialog.immersionBar?.init()

            baseDialog.contentView?.let {
                setPaddingKeepBottom(it)
            }
        }
    }
}
