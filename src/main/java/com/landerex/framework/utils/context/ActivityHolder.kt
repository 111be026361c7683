/*
 * Holds process-wide references to the Application and its live activities, fed by the lifecycle
 * callbacks that init registers. init must run before mApp is read, because the field is lateinit.
 * Activities join the list on create and leave it on destroy or on a finishing stop.
 * currentActivity and resumedActivity are set on resume and cleared on pause.
 */
package com.landerex.framework.utils.context

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import callback.ActivityCallbacks
import app.json.LogUtil

@SuppressLint("StaticFieldLeak")
object ActivityHolder : ActivityCallbacks() {
    var currentActivity: Activity? = null
    var resumedActivity: Activity? = null
    /**
     * With nothing resumed, the first, earliest-created activity in the list is returned, or null
     * if the list is empty.
     */
    fun getTopActivity(): Activity? {
        return if (currentActivity == null) {
            if (activities.size > 0) activities[0] else currentActivity
        } else currentActivity
    }

    /**
     * Contexts that do not unwrap to a FragmentActivity are ignored; onStop runs on every stop,
     * onDestroy also on a finishing stop, and the observer removes itself on destroy.
     */
    fun observeLifecycle(context: Context?, onDestroy: () -> Unit, onStop: () -> Unit) {
        val activity = unwrapActivity(context) as? FragmentActivity
        activity?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event === Lifecycle.Event.ON_STOP) {
                    onStop()
                    if (activity.isFinishing()) {
                        onDestroy()
                    }
                } else if (event === Lifecycle.Event.ON_DESTROY) {
                    activity.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun unwrapActivity(context: Context?): Activity? {
        var context = context
        if (context != null) {
            // Follows the baseContext chain and stops at the first context that is neither an
            // Activity nor a ContextWrapper.
            while (context !is Activity) {
                if (context is ContextWrapper) {
                    context = context.baseContext
                } else {
                    return null
                }
            }
            return context
        }
        return null
    }

    val activities = mutableListOf<Activity>()
    /**
     * The handler returns true to keep an activity. The default finishes all of them.
     */
    fun finishActivities(handler: (Activity) -> Boolean = { false }) {
        // finish() does not take an activity out of the list, so the list is pruned separately
        // below.
        activities.forEach {
            if (handler(it)) {
            } else {
                it.finish()
            }
        }
        // Only the activities the handler kept stay in the list.
        activities.retainAll(handler)
    }

    fun init(app: Application) {
        mApp = app;
        mApp.registerActivityLifecycleCallbacks(this);
    }

    lateinit var mApp: Application
    var TAG = "ActivityHolder"
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        LogUtil.debug(TAG, "onActivityCreated " + activity::class.java)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        LogUtil.debug(TAG, "onActivityDestroyed " + activity::class.java)
    }

    override fun onActivityPaused(activity: Activity) {
        // Between a pause and the next resume, getTopActivity falls back to the activities list.
        currentActivity = null
        resumedActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
        currentActivity = resumedActivity
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        // A finishing activity leaves the list on stop, before onActivityDestroyed, whose later
        // remove then finds nothing.
        if (activity.isFinishing) {
            activities.remove(activity)
            LogUtil.debug(TAG, "onActivityStopped " + activity::class.java)
        }
    }

    /**
     * Returns null when the context does not unwrap to a FragmentActivity.
     */
    fun getFragmentActivity(context:Context?):FragmentActivity?{
        return unwrapActivity(context) as? FragmentActivity
    }

}
