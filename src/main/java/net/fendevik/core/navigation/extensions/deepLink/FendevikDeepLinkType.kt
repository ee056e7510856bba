/*
 * Outcome of handleDeepLink: an in-app screen, a pik or noon-minutes path that may be null, or the
 * link itself as a web URL.
 */
package net.fendevik.core.navigation.extensions.deepLink

sealed class FendevikDeepLinkType {

    data class Screen(val destination: FendevikScreensDestinations): FendevikDeepLinkType()
    data class Pik(val deepLinkPath: String?) : FendevikDeepLinkType()
    data class NoonMinutes(val deepLinkPath: String?): FendevikDeepLinkType()
    data class WebUrl(val url: String): FendevikDeepLinkType()
}
