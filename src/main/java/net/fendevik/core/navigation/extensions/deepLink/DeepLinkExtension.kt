/*
 * Turns a raw link string into a FendevikDeepLinkType. Pik and noon-minutes types keep their path,
 * other links are matched to an app screen, and anything unmatched or failing becomes a web URL.
 */
package net.fendevik.core.navigation.extensions.deepLink

import android.net.Uri

internal fun handleDeepLink(link: String): FendevikDeepLinkType {
    // Any exception thrown inside turns into null here and ends in the WebUrl fallback.
    return runCatching {
        val uri = Uri.parse(link)
        val type = uri.getQueryParameter(DEEP_LINK_TYPE)

        when (type) {
            DEEP_LINK_PIK_TYPE_KEY -> {
                // Takes all raw text after the first "path=", undecoded and including any later
                // parameters, so "type=pik&path=a/b" gives "a/b"; with no "path=" the result is
                // null.
                val path = link.split("path=").getOrNull(1)
                return@runCatching FendevikDeepLinkType.Pik(path)
            }
            DEEP_LINK_NOON_MINUTES_TYPE_KEY -> {
                val path = link.split("path=").getOrNull(1)
                return@runCatching FendevikDeepLinkType.NoonMinutes(path)
            }
            else -> {
                val screenDestination = link.getFendevikScreenDestination()
                return@runCatching if (screenDestination != null) {
                    FendevikDeepLinkType.Screen(screenDestination)
                } else {
                    FendevikDeepLinkType.WebUrl(link)
                }
            }
        }

    }.getOrNull() ?: FendevikDeepLinkType.WebUrl(link)

}
