/*
 * Base activity shared by the app's screens. It owns one lazily built ImmersionBar, named event
 * subscriptions through MultipleEventBus with itself as the Observer, and a reusable loading
 * dialog. It also reports pause and resume to MobclickAgent. The status bar and AutoSize density
 * are set up only in the first onResume. Subclasses take over bar setup by overriding
 * enableImmersionBar and returning true.
 */
package com.landerex.framework.base

import app.json.ToastHelper
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.dialog.LoadingDialog
import app.json.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import eventbus.EventMessage
import eventbus.MultipleEventBus

open class BaseActivity : AppCompatActivity(), Observer<EventMessage> {

    private var immersionBar: ImmersionBar? = null
    /**
     * Builds the bar on the first call and returns that same cached instance afterwards.
     */
    fun getImmersionBar(): ImmersionBar? {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
        }
        return immersionBar
    }

    /**
     * Set after the first onResume so that the bar and density setup never repeats.
     */
    var hasSetBar = false
    var immersionBarEnabled = true
    var multipleEventBus: MultipleEventBus? = null
    /**
     * Creates the bus on first use, with this activity as owner; messages for each registered name
     * arrive in onChanged.
     */
    fun addEventBus(eventName: String) {
        if (this.multipleEventBus == null) {
            this.multipleEventBus = MultipleEventBus(this)
        }
        multipleEventBus?.register(eventName)
    }

    fun removeEventBus(eventName: String) {
        multipleEventBus?.unregister(eventName)
    }

    fun removeAllEventBus() {
        multipleEventBus?.unregisterAll()
    }

    /**
     * Empty by default; subclasses override it to handle events they registered with addEventBus.
     */
    override fun onChanged(message: EventMessage) {
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.info("BaseActivity", "onCreate $" + this::class.java.canonicalName)
    }

    @CallSuper
    override fun onDestroy() {
        // All subscriptions are dropped before the activity is torn down.
        removeAllEventBus()
        super.onDestroy()

    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        ToastHelper.showText("触发onRestoreInstanceState")
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // On later resumes only MobclickAgent is told; the bar is not re-initialized.
        if (hasSetBar) {
            return
        }
        immersionBar = getImmersionBar()
        // Negated: a subclass returning true has already configured and initialized the bar itself
        // (as BaseTitleBarActivity does), so immersionBarEnabled becomes false and the default
        // init is skipped.
        immersionBarEnabled = !enableImmersionBar(immersionBar)
        if (immersionBarEnabled) {
            getImmersionBar()?.init()
        }
        hasSetBar = true
        // AutoSize rescales density from the configured design width in dp; true bases the scaling
        // on screen width.
        AutoSize.autoConvertDensity(
            this,
            AutoSizeConfig.getInstance().getDesignWidthInDp().toFloat(),
            true
        )
    }

    /**
     * Re-applies the cached bar; before the first onResume the bar is null and nothing happens.
     * BaseDialogFragment calls this after a dialog is dismissed.
     */
    open fun reInitBar() {
        immersionBar?.init()
        LogUtil.debug("baseActivity", "reInitBar")
    }

    /**
     * 打开状态栏设置时调用
     */
    open fun enableImmersionBar(bar: ImmersionBar?): Boolean {
        return false
    }
    var loadingDialog: LoadingDialog? = null
    /**
     * Does nothing once the activity is finishing or destroyed, and reuses a single dialog so that
     * repeated calls never stack dialogs.
     */
    fun showLoading() {
        if (!isDestroyed && !isFinishing) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            if (!loadingDialog!!.isShowing()) {
                loadingDialog?.show()
            }
        }
    }

    open fun backToPre() {
        finish()
    }

    /**
     * Does nothing if showLoading never created the dialog.
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }
}
