package net.fendevik.feature.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import net.fendevik.feature.coupons.presentation.ui.mycoupons.myCouponsRoute
import net.fendevik.feature.coupons.presentation.ui.provider.providerRoute
import net.fendevik.feature.coupons.presentation.ui.provider.data.ProviderNavigationAction

/**
 *  Coupons related navigation.
 *  Includes My Coupons and Provider sub-flows.
 */

/**
 * Registers My Coupons and Provider sub-route.
 */
internal fun NavGraphBuilder.registerCouponsRoutes(
    navController: NavHostController,
) {
    // My Coupons is registered without a navigation callback.
    myCouponsRoute()

    providerRoute { action ->
        when (action) {
            is ProviderNavigationAction.NavigateBack -> {
                // Back pops the provider screen with popBackStack, and the returned Boolean is
                // ignored.
                navController.popBackStack()
            }
        }
    }


}
