/*
 * Holds one provider's display data, points and membership list as a read-only data value.
 */
package net.fendevik.feature.coupons.presentation.data

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization needs UiMembershipsItem to be serializable too for this class to compile.
 */
@Serializable
data class UiProvidersItem(
    val providerId: Int,
    val providerName: String,
    val points: Int,
    val pointsMsg: String,
    val hasDefault: Boolean,
    val logo: String,
    val memberships: List<UiMembershipsItem>,
    val defaultMemberships: String?,
)
