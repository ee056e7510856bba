/*
 * Pairs a selected provider id with its membership number, both optional.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.manipulator

data class SelectedProviderInfo(
    val providerId: Int? = null,
    val membershipNumber: String? = null,
)
