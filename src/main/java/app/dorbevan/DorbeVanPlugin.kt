/*
 * Readers go through configHolder, config, anim and frameCount in that order and must stop when
 * config returns null.
 */
package app.dorbevan

/**
 * What DorbeVanController reads from its plugin: the player's config holder, whose config is the
 * current one (null before one is loaded), with its anim and the anim's frame count.
 */
interface DorbeVanPlugin {

    fun configHolder(): ConfigHolder

    interface ConfigHolder {
        fun config(): Config?
    }

    interface Config {
        fun anim(): Anim
    }

    interface Anim {
        fun frameCount(): Int
    }
}
