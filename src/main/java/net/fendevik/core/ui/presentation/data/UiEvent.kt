/*
 * Serializable record pairing an event name with its business metadata.
 */
package net.fendevik.core.ui.presentation.data

import kotlinx.serialization.Serializable

@Serializable
data class UiEvent(
    val businessMetadata: UiBusinessMetadata,
    val eventName: String,
)
