package app.dorbevan

import android.opengl.GLES20

class DorbeVanController(private val dorbeVanPlugin: DorbeVanPlugin) {

    private var renderer: MaskRenderer? = null
    private var frameCache = render.FrameCache()
    private var maskCache = render.FrameCache()

    /**
     * GLES20 calls need a current GL context on the calling thread.
     */
    fun initRenderer(isReferenceAnim: Boolean) {
        renderer = MaskRenderer(isReferenceAnim)
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
    }

    /**
     * Nothing is drawn without an anim, with a frame count of zero or below, or before initRenderer.
     */
    fun render(config: render.RenderConfig) {
        val anim = dorbeVanPlugin.configHolder().config()?.anim() ?: return
        if (anim.frameCount() <= 0) return
        if (renderer == null) return
        config.apply()
    }

    companion object
}
