/*
 * Holds the immutable earn-point screen state, where every field defaults to null or false, so
 * EarnPointState() means nothing loaded, selected, shown or failed.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.manipulator

import net.fendevik.feature.coupons.presentation.data.UiProvidersItem

data class EarnPointState(
    val providersList: List<UiProvidersItem>? = null,
    val selectedProviderId: Int? = null,
    val selectedProviderInfo: SelectedProviderInfo? = null,
    val isProvidersInfoBoxVisible: Boolean = false,
    val isProviderSelected: Boolean = false,
    val error: String? = null,
    val isLoading: Boolean = false
)
