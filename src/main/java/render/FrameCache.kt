package render

/**
 * A frame cache, made empty.
 */
class FrameCache
