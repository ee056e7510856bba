/*
 * A closed set of navigation actions whose single member requests going back.
 */
package net.fendevik.feature.coupons.presentation.ui.provider.data

sealed class ProviderNavigationAction {
    data object NavigateBack : ProviderNavigationAction()
}
