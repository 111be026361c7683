/*
 * A single generic method, so each view states the exact item type it accepts.
 */
package module

/**
 * A module view that shows one item of type T.
 */
interface ModuleBindable<T> {

    fun bind(data: T)
}
