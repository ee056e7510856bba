package net.fendevik.feature.order.orderDetails.data.remote.source

/**
 * Declares no members, so implementing it requires no methods.
 */
interface RemoteOrderDetailsApiSource
