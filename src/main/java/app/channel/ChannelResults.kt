/*
 * Defines shared Symbol marker objects, exposed as static fields through @JvmField, for telling
 * result states apart; the suppression allows use of the coroutines library's internal Symbol
 * class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel

import kotlinx.coroutines.internal.Symbol

internal object ChannelResults {
    @JvmField
    val emptyResult: Symbol = Symbol("EMPTY")
    @JvmField
    val offerSuccess: Symbol = Symbol("OFFER_SUCCESS")
    @JvmField
    val offerFailed: Symbol = Symbol("OFFER_FAILED")
    @JvmField
    val pollFailed: Symbol = Symbol("POLL_FAILED")
    @JvmField
    val enqueueFailed: Symbol = Symbol("ENQUEUE_FAILED")
    @JvmField
    val onCloseHandlerInvoked: Symbol = Symbol("ON_CLOSE_HANDLER_INVOKED")
}
