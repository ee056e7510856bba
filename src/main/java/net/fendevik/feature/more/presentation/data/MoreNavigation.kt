/*
 * Lists, as a sealed hierarchy, the navigation requests the More screen can raise, so a when over
 * it can be exhaustive.
 */
package net.fendevik.feature.more.presentation.data

sealed class MoreNavigation {
    data object MyAccount : MoreNavigation()
    data object Prime : MoreNavigation()
    data object MyCoupons : MoreNavigation()
    data object Payments : MoreNavigation()
    data object Favourites : MoreNavigation()
    data object Login : MoreNavigation()
    /**
     * Link targets carry their URL, and WebView also carries the title to show.
     */
    data class JoinUsAs(val url: String) : MoreNavigation()
    data class BeneficiaryRights(val url: String) : MoreNavigation()
    data class WebView(val title: String, val url: String) : MoreNavigation()
    data object RestartApp : MoreNavigation()
    data object ContactNoonClicked : MoreNavigation()
}
