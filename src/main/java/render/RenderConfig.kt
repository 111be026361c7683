/*
 * Declares apply, the one call a render config makes to take effect.
 */
package render

/**
 * The render config handed to DorbeVanController.render; apply() applies it.
 */
interface RenderConfig {

    fun apply()
}
