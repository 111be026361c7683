package app.pool

import wd.z_2

/**
 * Single shared instances, exposed as plain static fields.
 */
object Sentinels {
    @JvmField
    val NULL = z_2("NULL")
    @JvmField
    val UNINITIALIZED = z_2("UNINITIALIZED")
    @JvmField
    val DONE = z_2("DONE")
}
