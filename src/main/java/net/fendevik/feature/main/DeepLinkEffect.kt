/*
 * Wraps a non-null deep link type in a DeepLinkEvent and passes it to the view model; a null type
 * sends no event.
 */
package net.fendevik.feature.main

import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType

internal suspend fun CoroutineScope.DeepLinkEffect(
    deepLinkType: FendevikDeepLinkType?,
    manipulator: MainViewModel
) {
    deepLinkType?.let {
        manipulator.onEvent(
            DeepLinkEvent(it)
        )
    }
}
