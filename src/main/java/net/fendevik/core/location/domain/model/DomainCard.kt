/*
 * Groups a card's scheme, last4 and expiry as immutable, required strings.
 */
package net.fendevik.core.location.domain.model

data class DomainCard(
    val scheme: String,
    val last4: String,
    val expiry: String
)
