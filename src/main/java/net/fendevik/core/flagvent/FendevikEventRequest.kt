package net.fendevik.core.flagvent

import kotlinx.serialization.Serializable

/**
 * Data model for API request
 * */
@Serializable
data class FendevikEventRequest(
    val eventName: String,
    val eventType: Int,
    val timeStamp: String,
    val businessMetadata: Map<String, String>? = null,
    val behaviorMetadata: Map<String, String>? = null,
)
