/*
 * Positions run from 0 to count - 1, and an item may be null.
 */
package module

/**
 * The items a module adapter shows, read by position.
 */
interface ModuleDataSource {

    val count: Int

    fun getItem(position: Int): Any?
}
