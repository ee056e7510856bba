package net.fendevik.core.flagvent

/**
 * Sends a batch of cached analytics events to the events API.
 */
internal interface FlagventHandler {
    suspend fun postEvent(body: FendevikEventListRequest?, deviceId: String)
}
