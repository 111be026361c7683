/*
 * Tracks whether the app is in the foreground from lifecycle events and relays resume and stop to
 * registered listeners. Each annotated method sets the shared isForeground flag, true on create,
 * start and resume and false on pause, stop and destroy, then logs the event. Only resume and stop
 * notify appStateChangeListener.
 */
package com.landerex.framework.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.json.LogUtil
import java.util.Collections
import java.util.WeakHashMap

object ApplicationObserver : LifecycleObserver {
    @JvmField
    val logTag: String = "ApplicationLifecycle"
    /**
     * Returns the current state of the application.
     * 如果应用是前台，则返回true。反之则false
     *
     * @return true if the application is currently in foreground.
     * 如果应用当前在前台，则返回true。
     */
    @JvmField
    var isForeground: Boolean = false
    /**
     * Backed by a WeakHashMap, so each listener is held weakly and drops out once nothing else
     * references it; adding the same listener twice keeps one entry.
     */
    @JvmField
    val appStateChangeListener: MutableSet<AppStateListener> = Collections
        .newSetFromMap(WeakHashMap())

    interface AppStateListener {
        fun onResume()
        fun onStop()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isForeground = true
        LogUtil.debug(logTag, "Lifecycle.Event.ON_CREATE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isForeground = false
        LogUtil.debug(logTag, "Lifecycle.Event.ON_DESTROY")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isForeground = false
        LogUtil.debug(logTag, "Lifecycle.Event.ON_PAUSE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isForeground = true
        LogUtil.debug(logTag, "Lifecycle.Event.ON_RESUME")
        appStateChangeListener.forEach { it.onResume() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        isForeground = true
        LogUtil.debug(logTag, "Lifecycle.Event.ON_START")

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        isForeground = false
        LogUtil.debug(logTag, "Lifecycle.Event.ON_STOP")
        appStateChangeListener.forEach { it.onStop() }
    }
}
