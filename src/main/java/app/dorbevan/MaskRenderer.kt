package app.dorbevan

/**
 * Mask renderer made on the GL thread by DorbeVanController.initRenderer.
 */
class MaskRenderer(val isReferenceAnim: Boolean)
