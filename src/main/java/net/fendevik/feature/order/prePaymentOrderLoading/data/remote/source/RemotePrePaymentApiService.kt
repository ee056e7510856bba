package net.fendevik.feature.order.prePaymentOrderLoading.data.remote.source

/**
 * Declares no members, so the request function is reached only through the implementation.
 */
interface RemotePrePaymentApiService
