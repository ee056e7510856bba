/*
 * Carries one deep link type to the view model as a MainEvent.
 */
package net.fendevik.feature.main

import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType

internal class DeepLinkEvent(val deepLink: FendevikDeepLinkType) : MainEvent()
