/*
 * Result of a membership call: whether it succeeded, plus a message.
 */
package net.fendevik.feature.coupons

data class DomainMembership(
    val success: Boolean,
    val message: String,
)
