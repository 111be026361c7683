package render

/**
 * A frame cache (DorbeVanController keeps one for frames and one for masks); it holds nothing.
 */
class FrameCache
