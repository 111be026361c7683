/*
 * Hosts the file explorer, which is reached by router path. It places the explorer fragment in the
 * root container and sends back presses to whichever listener setCurr last registered.
 */
package com.landerex.framework.utils.debug.explorer

import android.os.Bundle
import app.core.OnBackPressedListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.landerex.framework.R
import com.landerex.framework.base.BaseTitleBarActivity

@Route(path = "/framework/FileExplorerActivity")
class FileExplorerActivity : BaseTitleBarActivity() {
    var currentFragment: OnBackPressedListener? = null

    var explorerFragment = FileExplorerFragment()

    private fun initFragment() {
        setTitle("文件浏览")
        supportFragmentManager.beginTransaction().replace(R.id.root, explorerFragment).commit()
        currentFragment = explorerFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_explorer)
        initFragment()
    }

    // Back is handled only by the current fragment
    override fun onBackPressed() {
        // super is not called, so back never finishes the activity by itself; with no current
        // listener it does nothing, and the listener's result is ignored.
        currentFragment?.onBackPressed()
    }

    fun setCurr(onBackPressedListener: OnBackPressedListener?) {
        currentFragment = onBackPressedListener
    }
}
