/*
 * Base dialog fragment. It logs and swallows exceptions from show and dismiss, optionally applies
 * a full-screen style and an ImmersionBar to its dialog, and forwards the dialog's show, cancel
 * and dismiss events to registered DialogStateListeners. After a dismissal it asks the top
 * BaseActivity to restore its own bar. fullScreen is read in onCreate and cancelable in
 * onViewCreated, so both must be set before the fragment reaches those stages.
 */
package com.landerex.framework.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.landerex.framework.R
import com.landerex.framework.utils.context.ActivityHolder
import app.json.LogUtil

open class BaseDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {
    /**
     * 获取日志的标签，默认使用BaseDialogFragment标签，子类可进行重写
     */
    open fun getLogTag(): String {
        return logTag
    }

    @JvmField
    var logTag: String = "BaseDialogFragment"

    interface DialogStateListener {
        fun onShow()
        fun onCancel()
        fun onDismiss()
    }

    @JvmField
    var fullScreen = true

    open fun isFullScreen(): Boolean {
        return fullScreen
    }

    @JvmField
    var cancelable = true


    /**
     * Any exception from the framework dismiss is logged instead of thrown, so a failed dismiss
     * leaves the dialog in place.
     */
    override fun dismiss() {
        LogUtil.info(getLogTag(), "${javaClass.simpleName}:dismiss")
        try {
            super.dismiss()
        } catch (e: Exception) {
            LogUtil.error(getLogTag(), "BaseDialogFragment:dismiss:" + e.message)
        }
    }

    override fun dismissAllowingStateLoss() {
        LogUtil.info(getLogTag(), "${javaClass.simpleName}:dismissAllowingStateLoss")
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            LogUtil.error(getLogTag(), "BaseDialogFragment:dismissAllowingStateLoss:" + e.message)
        }
    }

    /**
     * Replaces the framework show. After the private fields are set by reflection, the fragment is
     * added with commitAllowingStateLoss, so showing after state is saved does not throw. If the
     * private fields do not exist, the exception is logged and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        LogUtil.info(getLogTag(), "${this::class.java.simpleName}:show")
        try {
            // Mark the dialog as shown by this fragment, then commit allowing state loss
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField.set(this, false)
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField.set(this, true)

            manager.beginTransaction().run {
                add(this@BaseDialogFragment, tag)
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            LogUtil.error(getLogTag(), "BaseDialogFragment:show:" + e.message)
        }
    }


    /**
     * Called in insertion order for each dialog event; emptied in onDestroy.
     */
    @JvmField
    val listeners = mutableListOf<DialogStateListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built; only full-screen dialogs get the
        // untitled DialogFragment style.
        if (isFullScreen())
            setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
    }

    open fun shouldInitImmersionBar(): Boolean {
        return true
    }

    /**
     * Order matters: the font is set, the subclass hook runs, the navigation bar may be hidden,
     * and init applies all of it last.
     */
    fun initImmersionBar() {
        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(isStatusBarDarkFont())
        configImmersionBar(bar)
        if (shouldHideNavigationBar()) {
            bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        bar.init()
    }

    open fun configImmersionBar(immersionBar: ImmersionBar){}

    open fun shouldHideNavigationBar(): Boolean {
        return true
    }


    open fun isStatusBarDarkFont(): Boolean {
        return true
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldInitImmersionBar()) {
            // If the dialog does not exist yet, requesting the layout inflater makes
            // DialogFragment build it, so the bar has a window to work on.
            if (dialog == null) {
                onGetLayoutInflater(savedInstanceState)
            }
            if (dialog != null) {
                initImmersionBar()
                // The same cancelable flag also controls cancel-on-touch-outside below.
                setCancelable(cancelable)
            }

        }
        dialog?.setOnKeyListener(this)
        dialog?.setCanceledOnTouchOutside(cancelable)

        dialog?.setOnShowListener {
            listeners.forEach {
                it.onShow()
            }
        }

        dialog?.setOnCancelListener {
            listeners.forEach {
                it.onCancel()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listeners here stops callbacks from reaching objects after the fragment is
        // gone.
        listeners.clear()
        ImmersionBar.destroy(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Listeners hear the dismissal first; then the top activity re-applies its bar, which the
     * dialog's own bar may have changed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listeners.forEach {
            it.onDismiss()
        }
        val activity = ActivityHolder.getTopActivity()
        if (activity is BaseActivity) {
            activity.reInitBar()
        }
    }

    /**
     * Returning false leaves every key, including back, to the dialog's normal handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
