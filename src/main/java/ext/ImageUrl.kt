package ext

/**
 * The address to load for a picture shown at the given size and quality (mode, width, height,
 * quality). The app's pictures come from its own server as they are, without an image service
 * that resizes on request, so the address is returned unchanged.
 */
fun String.imageUrl(mode: Int, width: Int, height: Int?, quality: Int): String = this
