/*
 * Groups six string fields carrying ad, campaign, partner, rank, screen and slot values.
 */
package net.fendevik.core.ui.domain.model.restaurant

data class DomainBusinessMetadata(
    val adId: String,
    val campaignId: String,
    val partnerId: String,
    val rank: String,
    val screenName: String,
    val slotId: String
)
