/*
 * Lists the inputs the earn-point logic reacts to: choosing a provider by object or by id,
 * requesting providers for a cart id, and toggling the providers info box.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.manipulator

import net.fendevik.feature.coupons.presentation.data.UiProvidersItem

sealed interface EarnPointEvents {
    data class ProviderChanged(val provider : UiProvidersItem) : EarnPointEvents
    data class GetProviders(val cartId : String) : EarnPointEvents
    data class SelectedProviderChange(val id: Int) : EarnPointEvents
    data object ShowHideProvidersInfoBox : EarnPointEvents
}
