/*
 * One membership entry with its ids and whether it is the default.
 */
package net.fendevik.feature.coupons

data class DomainMembershipsItem(
    val id: Int,
    val membershipId: String,
    val isDefault: Boolean,
)
