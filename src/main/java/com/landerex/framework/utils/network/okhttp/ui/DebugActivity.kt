/*
 * Sets up a titled debug screen that places DebugInfoFragment in the flContent container. The
 * layout is set first so the container exists.
 */
package com.landerex.framework.utils.network.okhttp.ui

import android.os.Bundle
import com.landerex.framework.R
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.debug.explorer.DebugInfoFragment

class DebugActivity:BaseTitleBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_requests)
        setTitle("调试页面")
        val transaction = supportFragmentManager.beginTransaction()
        // This commits synchronously and allows a commit after state is saved, so the fragment is
        // attached before onCreate returns.
        transaction.replace(R.id.flContent,DebugInfoFragment()).commitNowAllowingStateLoss()

    }
}
