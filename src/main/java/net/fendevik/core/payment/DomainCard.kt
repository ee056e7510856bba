package net.fendevik.core.payment

/**
 * Equality and hashing still compare all three fields, as usual.
 */
data class DomainCard(
    val scheme: String,
    val last4: String,
    val expiry: String,
) {
    // Printed under the domain model's name.
    override fun toString(): String =
        "DomainCard(scheme=$scheme, last4=$last4, expiry=$expiry)"
}
