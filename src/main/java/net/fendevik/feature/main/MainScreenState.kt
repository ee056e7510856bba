package net.fendevik.feature.main

import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType

/**
 * deepLink stays non-null until it has been navigated; a non-null error replaces the screen
 * content.
 */
data class MainScreenState(
    val tenant: Tenant?,
    val bottomBarVisibility: Boolean,
    val bottomBarItems: List<BottomBarItem>,
    val error: FendevikError?,
    val username: String?,
    val isPrime: Boolean,
    val activeOrdersCount: Int,
    val deepLink: FendevikDeepLinkType?
)
