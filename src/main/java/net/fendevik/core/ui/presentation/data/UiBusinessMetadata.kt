/*
 * Groups six string fields into one immutable value that kotlinx.serialization can encode and
 * decode as a whole.
 */
package net.fendevik.core.ui.presentation.data

import kotlinx.serialization.Serializable

@Serializable
data class UiBusinessMetadata(
    val adId: String,
    val campaignId: String,
    val partnerId: String,
    val rank: String,
    val screenName: String,
    val slotId: String,
)
