package app.channel

import wd.z_2

internal object ChannelResults {
    @JvmField
    val emptyResult: z_2 = z_2("EMPTY")
    @JvmField
    val offerSuccess: z_2 = z_2("OFFER_SUCCESS")
    @JvmField
    val offerFailed: z_2 = z_2("OFFER_FAILED")
    @JvmField
    val pollFailed: z_2 = z_2("POLL_FAILED")
    @JvmField
    val enqueueFailed: z_2 = z_2("ENQUEUE_FAILED")
    @JvmField
    val onCloseHandlerInvoked: z_2 = z_2("ON_CLOSE_HANDLER_INVOKED")
}
