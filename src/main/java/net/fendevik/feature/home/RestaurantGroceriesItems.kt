/*
 * Renders one paged restaurant row in a lazy list and reports tracking events for it. renderItem
 * reads the item at an index and starts impression tracking when the item has events. It then
 * draws a padded RestaurantItem with a spacer below. A tap sends RestaurantClicked, then an
 * event-based click log, then a navigation action to the restaurant details.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.paging.compose.LazyPagingItems
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.extensions.ImpressionTracker
import net.fendevik.core.ui.extensions.clickedTracker
import net.fendevik.core.ui.presentation.data.ScrollDirectionEnum
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.sharedcomponent.listitems.restaurant.RestaurantItem
import net.fendevik.feature.home.presentation.data.HomeNavigationAction
import timber.log.Timber

class RestaurantGroceriesItems(
    val restaurants: LazyPagingItems<UiRestaurant>,
    val uiState: HomeScreenState,
    val listState: LazyListState,
    val screenId: Long?,
    val onTrackingEvent: (HomeEvent) -> Unit,
    val onNavigationAction: (HomeNavigationAction) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // A null entry, such as a placeholder that has not loaded yet, renders nothing for that
        // slot.
        val restaurant = restaurants[index] ?: return

        // Impressions are tracked only for restaurants with events, because the logged
        // LogImpression carries the first of them.
        if (restaurant.events.isNotEmpty()) {
            ImpressionTracker(
                key = restaurant.id,
                listState = listState,
                minimumMs = uiState.impressionMinimumViewMS,
                maxVelocity = screenId
            ) { dwell, velocity, direction ->
                restaurant.logImpressionEvent(
                    logEvent = onTrackingEvent,
                    dwell = dwell,
                    velocity = velocity,
                    dir = direction
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight()
                .padding(horizontal = EvolvTheme.spacing.cat),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            RestaurantItem(restaurant, {
                // The position is one-based: index 0 of 20 items is reported as position 1 of 20.
                // This event is sent before navigation.
                onTrackingEvent(RestaurantClicked(restaurant, index + 1, restaurants.itemCount))
                if (restaurant.events.isNotEmpty()) {
                    // The click log goes through clickedTracker, keyed by the restaurant id, and
                    // runs only when events exist.
                    clickedTracker(restaurant.id) {
                        restaurant.logClickEvent(onTrackingEvent)
                    }
                }
                onNavigationAction(HomeNavigationAction.NavigateToRestaurantDetails(restaurant))
            })
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.bee))
        }
    }

    /**
     * Logs the dwell, velocity and direction, then sends a LogImpression with the first event, or
     * null if there is none.
     */
    private fun UiRestaurant.logImpressionEvent(
        logEvent: (HomeEvent) -> Unit,
        dwell: Long,
        velocity: Float,
        dir: ScrollDirectionEnum
    ) {
        Timber.d("LogImpressionEvent $name dwell=$dwell velocity=$velocity direction=$dir")
        logEvent.invoke(
            LogImpression(
                scrollDirection = dir,
                dwellTimeMs = dwell,
                scrollVelocity = velocity,
                event = events.firstOrNull()
            )
        )
    }

    /**
     * Sends a RestaurantClickEvent with the first event. The only caller reaches it just when
     * events is non-empty.
     */
    private fun UiRestaurant.logClickEvent(logEvent: (HomeEvent) -> Unit) {
        Timber.d("LogClickEvent $name")
        logEvent(RestaurantClickEvent(events.firstOrNull()))
    }
}
