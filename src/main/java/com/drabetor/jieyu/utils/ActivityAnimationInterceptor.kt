/*
 * Adds a custom enter and exit animation to every route navigation that passes through this
 * ARouter interceptor, then lets the navigation continue unchanged.
 */
package com.drabetor.jieyu.utils

import android.content.Context
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.drabetor.jieyu.R

@Interceptor(name = "activity_animation", priority = 1)
class ActivityAnimationInterceptor : IInterceptor {
    /**
     * Set in init, which ARouter calls before process; process would throw if it ran first.
     */
    private lateinit var context: Context
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        val optionsCompat = ActivityOptionsCompat.makeCustomAnimation(context,
            R.anim.anim_bottom_dialog_in, R.anim.exit_from_left)
        postcard.withOptionsCompat(optionsCompat)
        callback.onContinue(postcard)
    }

    override fun init(context: Context) {
        this.context = context
    }
}
