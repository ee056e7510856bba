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
) {
    companion object {
        /**
         * copy for the Java collectors: bit i of mask set keeps field i (in declaration order) as
         * it is; a clear bit takes the given value. error and username are always kept.
         */
        @JvmStatic
        fun copyWith(
            state: MainScreenState,
            tenant: Tenant?,
            bottomBarVisibility: Boolean,
            bottomBarItems: List<BottomBarItem>?,
            isPrime: Boolean,
            activeOrdersCount: Int,
            deepLink: FendevikDeepLinkType?,
            mask: Int,
        ): MainScreenState = state.copy(
            tenant = if (mask and 1 != 0) state.tenant else tenant,
            bottomBarVisibility = if (mask and 2 != 0) state.bottomBarVisibility else bottomBarVisibility,
            bottomBarItems = if (mask and 4 != 0) state.bottomBarItems else bottomBarItems.orEmpty(),
            isPrime = if (mask and 32 != 0) state.isPrime else isPrime,
            activeOrdersCount = if (mask and 64 != 0) state.activeOrdersCount else activeOrdersCount,
            deepLink = if (mask and 128 != 0) state.deepLink else deepLink,
        )
    }
}
