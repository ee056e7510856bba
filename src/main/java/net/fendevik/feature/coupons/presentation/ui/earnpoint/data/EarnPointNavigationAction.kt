/*
 * Describes the single navigation request the earn-point screen can emit: opening a provider's
 * screen with that provider, its display name and the cart id.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.data

import net.fendevik.feature.coupons.presentation.data.UiProvidersItem

sealed class EarnPointNavigationAction {
    data class NavigateToProviderScreen(
        val provider: UiProvidersItem,
        val providerName: String,
        val cartId: String,
    ) : EarnPointNavigationAction() {
        /**
         * Folds the same three constructor fields that the data class's generated equals compares,
         * using multiplier 31, so equal actions always hash alike.
         */
        override fun hashCode(): Int {
            var result = provider.hashCode()
            result = 31 * result + providerName.hashCode()
            result = 31 * result + cartId.hashCode()
            return result
        }
    }
}
