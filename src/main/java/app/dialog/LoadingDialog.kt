/*
 * Shows a small wrap-sized loading popup whose SVGA animation and background dim are applied each
 * time the dialog starts, using the dim amount given at construction, 0.5 by default.
 */
package app.dialog

import android.content.Context
import android.view.ViewGroup
import app.svga.SvgaManager
import com.opensource.svgaplayer.SVGAImageView
import com.landerex.framework.R

/**
 * loading提示框
 *
 * 一个可配置显示参数、动画和生命周期行为的弹窗
 *
 */
class LoadingDialog(
    activity: Context?,
    private var message: String? = null,  // 弹窗内容（可选）
    private var dimAmount: Float = 0.5f  // 背景透明度（默认 0.5）
) : BaseDialog(activity, R.layout.dialog_small_toast, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {


    // 日志标签
    protected var tag: String = "LoadingDialog"

    /**
     * 显示loading动画
     */
    private fun showLoadingAnimation(){
        SvgaManager.playInto(findViewById<SVGAImageView>(R.id.imIcon), "svga/loding.svga")
        window?.setDimAmount(dimAmount)
    }

    /**
     * onStart runs on every show, so the animation restarts and the dim is reapplied each time.
     */
    override fun onStart() {
        super.onStart()
        showLoadingAnimation()
    }

    /**
     * 关闭弹窗
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun onStop() {
        super.onStop()
    }

}
