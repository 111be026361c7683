/*
 * Shows the teenage mode introduction screen. Its open button closes this screen and starts
 * ProtectedPasswordActivity in setup mode (verify = false), where the entered code becomes the
 * password and turns the mode on.
 */
package com.drabetor.jieyu.main.me.protected_

import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.base.BaseTitleBarActivity
import com.landerex.framework.utils.ext.setClickDelay
import com.drabetor.jieyu.R

@Route(path = "/app/ProtectedActivity")
class ProtectedActivity : BaseTitleBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protected)
        setTitle("青少年模式")

        findViewById<TextView>(R.id.tvOpenMode).setClickDelay {
            // Finishing first takes this screen off the back stack, so going back from the
            // password screen does not return here.
            finish()
            ProtectedPasswordActivity.launch(false)
        }
    }
}
