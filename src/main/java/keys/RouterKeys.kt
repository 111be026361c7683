/*
 * @JvmStatic lets Java callers write RouterKeys.portrayIdKey() without INSTANCE.
 */
package keys

/**
 * Extra keys for routes: the album id is injected into AlbumInfoActivity's "portrayId" field.
 */
object RouterKeys {
    @JvmStatic
    fun portrayIdKey(): String = "portrayId"
}
