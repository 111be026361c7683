/*
 * FrameLayout that hosts a translucent GLSurfaceView drawn by a Live2dRenderer. Frames are drawn
 * only on request: a main-thread runnable calls requestRender every 1000 / frameRate ms. Touches
 * are copied, moved to the GL thread and passed to Live2dController. loadModel falls back to the
 * manager's default model. pause tears down the GL thread, the controller, the manager and the
 * render loop, and detaching from the window calls it. The setters act on model 0 only.
 */
package com.drabetor.jieyu.live2d

import app.json.ToastHelper
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.landerex.framework.utils.context.ActivityHolder
import app.json.LogUtil
import live2d.Live2dController
import live2d.Live2dRenderer
import logtag.LogTag

class Live2dView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    private val glView: GLSurfaceView

    private val renderer: Live2dRenderer
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read on every tick, so a change applies from the next delay. 24 gives 1000 / 24 = 41 ms with
     * integer division; the value must be positive, because 0 divides by zero.
     */
    var frameRate: Int = 24

    private val renderRunnable: Runnable = object : Runnable {
        override fun run() {
            glView.requestRender()
            handler.postDelayed(this, 1000L / (frameRate))
        }
    }

    init {
        glView = GLSurfaceView(context)

        // Requests a GLES 2 context with 8-bit RGBA, 16-bit depth and no stencil. The alpha
        // channel, the TRANSLUCENT format and setZOrderOnTop let the model draw over what lies
        // behind the view.
        glView.setEGLContextClientVersion(2)
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        glView.holder.setFormat(PixelFormat.TRANSLUCENT)
        glView.setBackgroundColor(Color.TRANSPARENT)
        glView.setZOrderOnTop(true)
        renderer = Live2dRenderer()

        glView.setRenderer(renderer)

        var layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        addView(
            glView,
            layoutParams
        )
        // 切换成手动刷新的模式
        glView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        // In WHEN_DIRTY mode frames come only from requestRender, so this loop, started at
        // construction, drives all drawing.
        handler.post(renderRunnable)
    }

    /**
     * Runs on the GL thread through queueEvent. Cancel and any other action are ignored, so a
     * cancelled gesture sends no touchUp.
     */
    private fun dispatchTouch(action: Int, x: Float, y: Float) {
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                Live2dController.getInstance().touchDown(x, y)
            }

            MotionEvent.ACTION_UP -> {
                Live2dController.getInstance().touchUp(x, y)
            }

            MotionEvent.ACTION_MOVE -> {
                Live2dController.getInstance().touchMove(x, y)
            }

            else -> {}
        }
    }

    /**
     * Returns false only when the named model directory is missing and the default name is blank.
     * The fallback toast shows before that check, so a missing model with no default gives two
     * toasts.
     */
    fun loadModel(modelName: String): Boolean {

        var name: String = modelName
        // 检查模型是否存在
        val modelExists: Boolean = Live2dManager.getInstance().checkModelDir(name)
        if (!modelExists) { // 模型不存在时的兼容方案
            val defaultModelName: String = Live2dManager.getInstance().defaultModel
            ToastHelper.showText("模型${name}查找失败，使用兼容模型${defaultModelName}")
            if (defaultModelName.isBlank()) {
                // 没有兼容模型 此时提示错误吧
                val errorMsg = "当前模型不存在 ${name}"
                ToastHelper.showText(errorMsg)
                LogUtil.info(LogTag.tag(), errorMsg)
                return false
            } else {
                name = defaultModelName
            }
        }
        Live2dManager.getInstance().load(name)
        return true
    }

    fun resume() {
        Live2dController.getInstance().attach(ActivityHolder.getTopActivity())
        glView.onResume()
    }

    fun pause() {
        glView.onPause()
        Live2dController.getInstance().pause()
        Live2dController.getInstance().detach()
        Live2dManager.getInstance().release()
        // Drops renderRunnable and anything else posted on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pause()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Action and coordinates are copied into locals before queueing because the MotionEvent
        // may be recycled after onTouchEvent returns.
        val action = event.action
        val x = event.x
        val y = event.y
        // 触摸事件转到 GL 线程处理
        glView.queueEvent(object : Runnable {
            override fun run() {
                dispatchTouch(action, x, y)
            }
        })
        // Taking the down keeps the gesture's moves and up coming to this view.
        return true
    }

    fun setModelFlag(value: Boolean) {
        Live2dManager.getInstance().getModel(0).setAutoBlink(value)
    }

    fun setModelValue(value: Float) {
        Live2dManager.getInstance().getModel(0).setParamValue(value)
    }

    fun setExpression(name: String) {
        Live2dManager.getInstance().getModel(0).setExpression(name)
    }

}
