/*
 * Lists the navigation requests the noon minutes screen can hand to its host; being sealed, a when
 * over it can cover every case, and each is an ExternalPartnerMarker.
 */
package net.fendevik.core.externalPartners.presentation.ui.noon.manipulator

sealed class NoonMinutesNavigationCallbacks : net.fendevik.core.externalPartners.ExternalPartnerMarker {
    data class HomeScreenVisibility(val isHome: Boolean) : NoonMinutesNavigationCallbacks()
    data object NavigateToLogin : NoonMinutesNavigationCallbacks()
    data class NavigateToTermsAndConditions(val url: String) : NoonMinutesNavigationCallbacks()
    data object NavigateBack : NoonMinutesNavigationCallbacks()
    data object OnScrolledToTop : NoonMinutesNavigationCallbacks()
}
