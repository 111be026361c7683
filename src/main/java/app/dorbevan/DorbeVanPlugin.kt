package app.dorbevan

/**
 * What DorbeVanController reads from its plugin: f() the player's config holder, whose e() is the
 * current config (null before one is loaded), whose k() is the anim and the anim's e() its frame
 * count.
 */
interface DorbeVanPlugin {

    fun f(): ConfigHolder

    interface ConfigHolder {
        fun e(): Config?
    }

    interface Config {
        fun k(): Anim
    }

    interface Anim {
        fun e(): Int
    }
}
