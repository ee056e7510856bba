package net.fendevik.feature.order.checkout.data.remote.source

/**
 * Declares no members; internal limits its use to this module.
 */
interface RemoteCheckoutApiSource
