/*
 * Immutable gift values; as a data class, equality and copy go by id, message and amount.
 */
package net.fendevik.feature.prime

data class UiSendPrimeGift(
    val id: String,
    val message: String,
    val amount: Double
)
