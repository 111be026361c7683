/*
 * Tells whether an activity or fragment can still be used, delegating the activity check to
 * GlideImageEngine. It also tells whether the current thread is off the main thread by comparing
 * its looper with the main looper.
 */
package util

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import app.image.GlideImageEngine

/**
 * Whether a page can still be used, and whether the caller is off the main thread (posting to the main
 * thread is app.async.MainThreadExecutor).
 */
object ThreadUtils {

    fun isInvalid(activity: Activity?): Boolean = GlideImageEngine.isActivityInvalid(activity)

    /** A fragment is invalid when not added or its activity is invalid. */
    fun isInvalid(fragment: Fragment?): Boolean =
        fragment == null || !fragment.isAdded || GlideImageEngine.isActivityInvalid(fragment.activity)

    fun isNotMainThread(tag: Any?): Boolean = Looper.myLooper() != Looper.getMainLooper()
}
