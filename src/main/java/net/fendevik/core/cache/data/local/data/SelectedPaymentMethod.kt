/*
 * Holds a chosen payment method as an immutable value that kotlinx.serialization can write out and
 * read back whole.
 */
package net.fendevik.core.cache.data.local.data

import kotlinx.serialization.Serializable

/**
 * All eight fields are non-null and have no defaults.
 */
@Serializable
data class SelectedPaymentMethod(val id: String,
                                 val type: String,
                                 val name: String,
                                 val last4: String,
                                 val loyaltyType: Int,
                                 val numberOfDigits: Int,
                                 val timerLimit: Int,
                                 val merchantId: String)
