package net.fendevik.feature.order.coutdown.data.remote.source

/**
 * Declares no members; the repository reaches the API by casting to RemoteCountDownApiSourceImpl.
 */
interface RemoteCountDownApiSource
