package net.fendevik.feature.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.sharedcomponent.listitems.restaurant.RestaurantItem
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction

/**
 * Renders a restaurant item of the paged list and reports its impression when clicked.
 *
 * @param restaurants The paged restaurants shown in the list.
 * @param onRestaurantImpression Called with the restaurant's position in the list when it is clicked.
 * @param onNavigationAction A callback function that handles navigation actions,
 *                           such as navigating to the restaurant details.
 */
internal class RestaurantsListItemContent(
    private val restaurants: LazyPagingItems<UiRestaurant>,
    private val onRestaurantImpression: (HomeCommand) -> Unit,
    private val onNavigationAction: (RestaurantsListNavigationAction) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        // Indexing LazyPagingItems returns null for a placeholder that is not loaded yet, and the
        // access can trigger loading that page.
        val restaurant = restaurants[index]
        // Placeholders render nothing, not even the spacer, until their data arrives.
        if (restaurant != null) {
            // The impression is reported before navigating, with a one-based position. For
            // example, index 4 in a list of 20 reports position 5 and total 20.
            RestaurantItem(
                partner = restaurant,
                onClick = {
                    onRestaurantImpression.invoke(
                        RestaurantClicked(
                            restaurant,
                            index + 1,
                            restaurants.itemCount
                        )
                    )
                    onNavigationAction.invoke(
                        RestaurantsListNavigationAction.NavigateToRestaurantDetails(
                            restaurant
                        )
                    )
                },
            )

            // A spacer follows every loaded item, including the last one.
            val itemSpacing = EvolvTheme.spacing.frog
            Spacer(Modifier.height(itemSpacing))
        }
    }
}
