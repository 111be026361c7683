/*
 * Holds three named marker objects built on the internal kotlinx.coroutines Symbol class; the
 * file-level suppression makes that class accessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.pool

import kotlinx.coroutines.internal.Symbol

object Sentinels {
    @JvmField
    val NULL = Symbol("NULL")
    @JvmField
    val UNINITIALIZED = Symbol("UNINITIALIZED")
    @JvmField
    val DONE = Symbol("DONE")
}
