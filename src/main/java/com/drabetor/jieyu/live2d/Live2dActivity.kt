/*
 * Full-screen activity that attaches the Live2dController to itself in onStart. After the action
 * button is clicked, it feeds model 0 a random motion value every 500 ms through a handler chain
 * on the main looper; onDestroy stops that chain.
 */
package com.drabetor.jieyu.live2d

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import com.landerex.framework.base.BaseActivity
import com.landerex.framework.utils.ext.setClickListener
import com.drabetor.jieyu.R
import live2d.Live2dController

class Live2dActivity : BaseActivity() {

    /**
     * Bound to the main looper, so tickRunnable and model 0 updates run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live2d)
        findViewById<Button>(R.id.tvAction).setClickListener {
            onActionClick(it)
        }
    }

    override fun onResume() {
        super.onResume()
        val decorView = window.decorView
        // These flags hide the status and navigation bars and lay content out behind them; they
        // are set again on every resume.
        val uiOptions =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = uiOptions

    }

    override fun onStart() {
        super.onStart()
        Live2dController.getInstance().attach(this@Live2dActivity)
    }

    private fun onActionClick(view: View) {
        // Removing before posting keeps a single chain; otherwise each click would add another
        // chain and multiply the update rate.
        handler.removeCallbacks(tickRunnable)
        handler.post(tickRunnable)
    }

    private val tickRunnable = object : Runnable {
        override fun run() {
            // Math.random() is in [0, 1), so the value is in [0.1, 1.0); for example 0.5 gives
            // 0.55.
            val value = (Math.random() * 0.9 + 0.1).toFloat()
            Live2dManager.getInstance().getModel(0).setMotionValue(value)
            // Re-posts itself every 500 ms. A click restarts the one chain; onDestroy ends it.
            handler.postDelayed(this, 500)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(tickRunnable)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

}
