/*
 * Abstract base fragment. It inflates getLayoutId(), keeps the context it was attached to, and
 * subscribes to named events through MultipleEventBus with itself as the Observer. Unlike
 * BaseActivity, it sets up an ImmersionBar on every resume, unless a subclass returns true from
 * enableImmersionBar. Event subscriptions are dropped in onDestroyView, so they last only as long
 * as the view does.
 */
package com.landerex.framework.base

import util.ThreadUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import app.json.LogUtil
import appstate.AppStateManager
import eventbus.EventMessage
import eventbus.MultipleEventBus

abstract class BaseFragment : Fragment(), Observer<EventMessage> {
    var multipleEventBus: MultipleEventBus? = null
    private var bar: ImmersionBar? = null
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

    override fun onChanged(message: EventMessage) {

    }

    private var immersionBarEnabled = true
    private var mActivity: FragmentActivity? = null
    /**
     * Returns null when ThreadUtils.isInvalid reports the fragment or its activity invalid.
     * Otherwise it caches one bar and makes it transparent on every call while AppStateManager is
     * in its default state.
     */
    fun getImmersionBar(): ImmersionBar? {
        if (ThreadUtils.isInvalid(this) || ThreadUtils.isInvalid(activity)) {
            return null
        }
        if (bar == null && activity != null) {
            bar = ImmersionBar.with(this)
        }
        if (AppStateManager.getCurrentState() == AppStateManager.getDefaultState()) {
            bar?.transparentBar()
        }
        return bar
    }

    /**
     * Assigned in onAttach; reading it before the fragment is attached throws.
     */
    lateinit var activityContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context);
        activityContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.info("BaseFragment", "onCreate $" + this::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mActivity = activity
        // The view is not attached to the container here; the fragment manager adds it.
        return inflater.inflate(getLayoutId(), container, false)
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions end with the view, not with the fragment, so a fragment on the back stack
        // receives no events.
        removeAllEventBus()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // getImmersionBar may return null, in which case nothing is initialized on this resume.
        immersionBarEnabled = !enableImmersionBar(getImmersionBar())
        if (immersionBarEnabled) {
            getImmersionBar()?.init()
        }
    }

    open fun enableImmersionBar(bar: ImmersionBar?): Boolean {
        return false
    }

    /**
     * The layout resource that onCreateView inflates for every instance.
     */
    abstract fun getLayoutId(): Int
}
