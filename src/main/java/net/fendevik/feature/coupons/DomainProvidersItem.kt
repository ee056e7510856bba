/*
 * Domain model of one loyalty provider, with its points and membership list.
 */
package net.fendevik.feature.coupons

data class DomainProvidersItem(
    val providerId: Int,
    val providerName: String,
    val points: Int,
    val pointsMsg: String,
    val hasDefault: Boolean,
    val logo: String,
    val memberships: List<DomainMembershipsItem>,
)
