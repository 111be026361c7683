/*
 * Group types are plain strings, mapped per position to the integer view types the adapter works
 * with.
 */
package module

/**
 * Gives a module adapter's view types: each position has a group type, and each group type one
 * view type. Header rows come before the items.
 */
interface ModuleTypeProvider {

    fun getHeaderCount(): Int

    fun getGroupViewType(groupType: String, position: Int): Int

    fun getGroupType(position: Int): String
}
