/*
 * Chooses the home screen's content for the selected vertical tab. It is built with the home
 * state, two callbacks, two paging item sets, the shared top-bar scroll behavior and six list
 * states. invoke passes the tab to renderTab, which gives each tab its own share of these. The
 * companion's helpers turn child callbacks into home events or navigation actions.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.externalPartners.presentation.ui.noon.NoonMinutesScreenRoute
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesNavigationCallbacks
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

/**
 * The six list states are split three per tab, the first three for restaurants and the last three
 * for grocery, so the two tabs keep separate scroll positions.
 */
internal class HomeTabsContent(
    private val homeState: HomeScreenState,
    private val onHomeEvent: (HomeEvent) -> Unit,
    private val onNavigationAction: (HomeNavigationAction) -> Unit,
    private val firstPagingItems: LazyPagingItems<UiRestaurant>,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val firstTabListState: LazyListState,
    private val secondTabListState: LazyListState,
    private val thirdTabListState: LazyListState,
    private val secondPagingItems: LazyPagingItems<UiRestaurant>,
    private val fourthTabListState: LazyListState,
    private val fifthTabListState: LazyListState,
    private val sixthTabListState: LazyListState,
) {
    @Composable
    operator fun invoke(tabIndex: VerticalTabType) {
        renderTab(tabIndex)
    }

    @Composable
    private fun renderTab(tabIndex: VerticalTabType) {
        when (tabIndex) {
            // Restaurants gets the first paging items and the first three list states. Its Boolean
            // callback becomes a home event, so true from the tab arrives as
            // OnScrolledToTop(true).
            VerticalTabType.RESTAURANTS ->
                RestaurantsTabContent(
                    homeState,
                    onHomeEvent,
                    onNavigationAction,
                    firstPagingItems,
                    scrollBehavior,
                    firstTabListState,
                    secondTabListState,
                    thirdTabListState,
                    { notifyBooleanChanged(onHomeEvent, it) }
                )

            // Grocery takes the same shape with the second paging items and the fourth to sixth
            // list states, but it passes no scroll-to-top callback.
            VerticalTabType.GROCERY ->
                GroceryTabContent(
                    homeState,
                    onHomeEvent,
                    onNavigationAction,
                    secondPagingItems,
                    scrollBehavior,
                    fourthTabListState,
                    fifthTabListState,
                    sixthTabListState,
                )

            // These tabs render nothing.
            VerticalTabType.HALAL_EAT, VerticalTabType.OFFERS, VerticalTabType.PHARMACY, VerticalTabType.SHOPS -> {}
            // The noon tab draws a partner screen padded above the navigation bar and sends its
            // callbacks through handleNavigationAction.
            VerticalTabType.NOON ->
                NoonMinutesScreenRoute(
                    modifier = Modifier.navigationBarsPadding(),
                    callbacks = {
                        handleNavigationAction(onNavigationAction, onHomeEvent, it)
                    }
                )
        }
    }

    private companion object {
        fun notifyBooleanChanged(onHomeEvent: (HomeEvent) -> Unit, value: Boolean) {
            onHomeEvent(OnScrolledToTop(value))
        }

        fun handleNavigationAction(
            onNavigationAction: (HomeNavigationAction) -> Unit,
            onHomeEvent: (HomeEvent) -> Unit,
            action: NoonMinutesNavigationCallbacks
        ) {
            // Terms and conditions (with its url) and login become navigation actions. Back and
            // visibility changes go to the home event handler instead.
            when (action) {
                is NoonMinutesNavigationCallbacks.NavigateToTermsAndConditions ->
                    onNavigationAction(HomeNavigationAction.NavigateToTermsAndConditions(action.url))
                // Back is sent as a home event rather than a navigation action, so the home
                // screen's event handling decides what it does.
                NoonMinutesNavigationCallbacks.NavigateBack ->
                    onHomeEvent(NoonTabBackPressed)
                NoonMinutesNavigationCallbacks.NavigateToLogin ->
                    onNavigationAction(HomeNavigationAction.NavigateToLogin)
                // The noon screen's scroll-to-top is dropped here, while the restaurants tab
                // forwards its own as an event.
                NoonMinutesNavigationCallbacks.OnScrolledToTop -> Unit
                is NoonMinutesNavigationCallbacks.HomeScreenVisibility ->
                    onHomeEvent(HomeAppBarVisibility(action.isHome))
            }
        }
    }
}
