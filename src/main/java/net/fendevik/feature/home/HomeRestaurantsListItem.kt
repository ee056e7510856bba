/*
 * Renders one row of the paged restaurant list on the home screen and wires its analytics. For a
 * loaded restaurant with events it sets up impression tracking, whose dwell, velocity and
 * direction are forwarded as LogImpression. Every loaded row shows a RestaurantItem whose click
 * sends RestaurantClicked, runs click tracking when events exist, then navigates to the restaurant
 * details. Rows whose item is still null draw nothing.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.extensions.ImpressionTracker
import net.fendevik.core.ui.extensions.clickedTracker
import net.fendevik.core.ui.presentation.data.ScrollDirectionEnum
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.sharedcomponent.listitems.restaurant.RestaurantItem
import net.fendevik.feature.home.presentation.data.HomeNavigationAction
import timber.log.Timber

class HomeRestaurantsListItem(
    private val items: LazyPagingItems<UiRestaurant>,
    private val trackingConfig: HomeScreenState,
    private val listState: LazyListState,
    private val listId: Long?,
    private val onAnalyticsEvent: (HomeEvent) -> Unit,
    private val onNavigationAction: (HomeNavigationAction) -> Unit
) {

    /**
     * Logs and reports the first event of the clicked restaurant as a RestaurantClickEvent; it is
     * called only from the click path, which first checks that events is not empty.
     */
    private fun logClick(restaurant: UiRestaurant, onAnalyticsEvent: (HomeEvent) -> Unit, clickedRestaurant: UiRestaurant) {
        Timber.d("LogClickEvent ${restaurant.name}")
        onAnalyticsEvent(RestaurantClickEvent(
            clickedRestaurant.events.firstOrNull()
        ))
    }

    private fun onRestaurantClick(
        onAnalyticsEvent: (HomeEvent) -> Unit,
        restaurant: UiRestaurant,
        index: Int,
        items: LazyPagingItems<UiRestaurant>,
        clickedRestaurant: UiRestaurant,
        onNavigationAction: (HomeNavigationAction) -> Unit,
        id: Int
    ) {
        // Steps run in order: the click analytics event, then click tracking, then navigation;
        // numOfRestaurants is the paging list's itemCount at click time, so a click on index 4
        // with itemCount 20 reports row 5 of 20.
        onAnalyticsEvent(
            RestaurantClicked(
                restaurant = restaurant,
                rowNumber = index + 1, // Position is 1-based
                numOfRestaurants = items.itemCount
            )
        )
        if (restaurant.events.isNotEmpty()) {
            // Only restaurants with events go through clickedTracker, keyed by the restaurant id.
            clickedTracker(clickedRestaurant.id) {
                logClick(restaurant, onAnalyticsEvent, clickedRestaurant)
            }
        }
        onNavigationAction(
            HomeNavigationAction.NavigateToRestaurantDetails(
                clickedRestaurant
            )
        )
    }

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Indexing LazyPagingItems returns null while the item at that position is not loaded, and
        // such rows render nothing until it arrives; the read also tells the paging library that
        // this position was accessed, which can start loading further pages.
        val restaurant: UiRestaurant? = items[index]
        restaurant?.let {

            // Impression tracking is set up only for restaurants that carry events, keyed by the
            // restaurant id and using the screen state's minimum view time.
            if (restaurant.events.isNotEmpty()) {
                val id = restaurant.id
                val impressionMinimumViewMS = trackingConfig.impressionMinimumViewMS
                // Remembered per restaurant and callback, so ImpressionTracker keeps the same
                // callback across recompositions.
                val onImpression: (dwell: Long, velocity: Float, dir: ScrollDirectionEnum) -> Unit = remember(restaurant, onAnalyticsEvent) {
                    { dwell, velocity, dir -> logImpression(restaurant, onAnalyticsEvent, dwell, velocity, dir) }
                }
                ImpressionTracker(
                    key = id,
                    listState = listState,
                    minimumMs = impressionMinimumViewMS,
                    maxVelocity = listId,
                    onImpression = onImpression
                )
            }

            // Fills the width with horizontal theme padding and no vertical padding; the spacer
            // after the item separates consecutive rows.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight()
                    .padding(horizontal = EvolvTheme.spacing.cat, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    val onClick: (Int) -> Unit =
                        remember(onAnalyticsEvent, restaurant, index, items, onNavigationAction) {
                            { id ->
                                onRestaurantClick(
                                    onAnalyticsEvent,
                                    restaurant,
                                    index,
                                    items,
                                    restaurant,
                                    onNavigationAction,
                                    id
                                )
                            }
                        }
                    RestaurantItem(
                        partner = restaurant,
                        onClick = onClick
                    )
                    Spacer(
                        modifier = Modifier.height(EvolvTheme.spacing.bee)
                    )
                },
            )

        }
    }

    /**
     * Handles the logic for logging impression events
     */
    companion object {
        /**
         * Builds LogImpression from the tracker's scroll direction, dwell time in milliseconds and
         * velocity, plus the restaurant's first event; it is reached only through the impression
         * path, which requires events to be non-empty.
         */
        private fun logImpression(
            restaurant: UiRestaurant,
            onAnalyticsEvent: (HomeEvent) -> Unit,
            dwell: Long,
            velocity: Float,
            dir: ScrollDirectionEnum
        ) {
            Timber.d("LogImpressionEvent ${restaurant.name} dwell=$dwell velocity=$velocity direction=$dir")
            onAnalyticsEvent(
                LogImpression(
                    scrollDirection = dir,
                    dwellTimeMs = dwell,
                    scrollVelocity = velocity,
                    event = restaurant.events.firstOrNull()
                )
            )
        }
    }
}
