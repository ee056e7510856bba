/*
 * Serializable card fields, each nullable and defaulting to null when missing from JSON.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod

import kotlinx.serialization.Serializable

@Serializable
data class CardDto constructor(
    val scheme: String? = null,
    val last4: String? = null,
    val expiry: String? = null
)
