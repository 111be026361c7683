/*
 * Activity base that wraps every content view in the activity_base_title layout and then wires up
 * its back button and title. Each setContentView overload wraps the view first and calls
 * initTitleBar afterwards, so the title views exist before they are looked up. The status bar is
 * configured against the statusBarView from that layout.
 */
package com.landerex.framework.base

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.landerex.framework.R

open class BaseTitleBarActivity : BaseActivity() {

    /**
     * The wrapped layout must contain statusBarView; subclasses may override this to point
     * elsewhere.
     */
    open fun getStatusBarView(): View{
        return findViewById<View>(R.id.statusBarView)
    }

    /**
     * Configures and initializes the bar itself, then returns true so that BaseActivity.onResume
     * skips its default init.
     */
    override fun enableImmersionBar(bar: ImmersionBar?): Boolean {
        bar?.let { it.statusBarDarkFont(false)
            .statusBarView(getStatusBarView())
            .statusBarColor(R.color.color_default_bg)
            .init()
        }
        return true
    }

    fun wrapWithTitleBar(view: View?): View {
        // Every content view is nested into this layout, filling titleRoot in both dimensions.
        val rootView = layoutInflater.inflate(R.layout.activity_base_title, null) as RelativeLayout
        // A null view yields the bare title layout with an empty titleRoot.
        if (view != null) {
            val root = rootView.findViewById<LinearLayout>(R.id.titleRoot)
            root.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        return rootView
    }


    fun initTitleBar() {
        // The back button goes through backToPre, so subclasses can override what back does.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            backToPre()
        }
        // Shows whatever title was set before setContentView, since setTitle could not find the
        // view then.
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    fun setOnBackListener(listener: View.OnClickListener) {
        // The safe call makes this do nothing if the current layout has no back image.
        findViewById<ImageView>(R.id.imgBack)?.setOnClickListener(listener)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Before setContentView there is no title view yet; initTitleBar shows the title then.
        findViewById<TextView>(R.id.tvTitle)?.text = title
    }

    override fun setContentView(layoutResID: Int) {
        // The inner layout is inflated with no parent, so its root layout params are discarded and
        // replaced by MATCH_PARENT in wrapWithTitleBar.
        super.setContentView(wrapWithTitleBar(layoutInflater.inflate(layoutResID, null)))
        initTitleBar()
    }

    override fun setContentView(view: View) {
        super.setContentView(wrapWithTitleBar(view))
        initTitleBar()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        // The given params apply to the wrapper, not to the inner view.
        super.setContentView(wrapWithTitleBar(view), params)
        initTitleBar()
    }



}
