/*
 * Builds the store menu top bar from an optional restaurant, turning its fields into a title, a
 * prime badge and click callbacks. Favourite and share clicks both report through the single
 * onStoreMenuEvent callback, as FavouriteButtonClicked and ShareButtonClicked events. Search
 * always reports true to onSearchClick. Each callback is remembered, keyed on its inputs, so it
 * keeps its identity across recompositions until one of those inputs changes.
 */
package net.fendevik.feature.menu

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.presentation.data.UiRestaurant

@Composable
fun StoreInfoHeaderSection(
    showName: Boolean,
    isFavouriteEnabled: Boolean,
    restaurant: UiRestaurant?,
    onBackClick: (() -> Unit)? = null,
    onStoreMenuEvent: (FavouriteEvent) -> Unit,
    onSearchClick: (Boolean) -> Unit,
    isSticky: Boolean,
    isFavourite: Boolean = false,
) {
    val context = LocalContext.current

    // When favourites are disabled, the bar receives null instead of a callback.
    val onFavouriteClick = if (isFavouriteEnabled) {
        remember(onStoreMenuEvent, restaurant) {
            { emitRestaurantId(onStoreMenuEvent, restaurant) }
        }
    } else {
        null
    }

    val name = if (showName) restaurant?.name else null
    // A missing restaurant counts as not prime.
    val isPrime = restaurant?.isPrime ?: false

    val onShareClick = remember(onStoreMenuEvent, context, restaurant) {
        { onStoreMenuEvent.shareStore(context, restaurant) }
    }

    val onSearchClickCallback = remember(onSearchClick) {
        { notifySearchClick(onSearchClick) }
    }

    StoreMenuTopBar(
        onBackClick = onBackClick,
        onFavouriteClick = onFavouriteClick,
        onShareClick = onShareClick,
        onSearchClick = onSearchClickCallback,
        backgroundColor = if (isSticky) EvolvTheme.colors.bg.primary.default else Color.Transparent,
        isFavourite = isFavourite,
        title = name,
        showPrime = isPrime,
    )
}

// Top bar click helpers -----------------------------------------------------

private fun emitRestaurantId(onStoreMenuEvent: (FavouriteEvent) -> Unit, restaurant: UiRestaurant?) {
    // A missing restaurant is reported with id 0.
    onStoreMenuEvent(FavouriteButtonClicked(restaurant?.id ?: 0))
}

private fun notifySearchClick(onSearchClick: (Boolean) -> Unit) = onSearchClick(true)

private fun ((FavouriteEvent) -> Unit).shareStore(
    context: Context,
    restaurant: UiRestaurant?,
) {
    // This string is sent as the share event's title.
    val errorMessage = context.getString(R.string.fendevik)
    // If restaurant is null, the format argument is null and is rendered as the text "null".
    val message = context.getString(R.string.share_store_message, restaurant?.name)

    // The share request is sent as an event; whoever handles it reports failures back through
    // onError.
    this(
        ShareButtonClicked(
            context = context,
            restaurantId = restaurant?.id?:0,
            logo = restaurant?.logo?:"",
            title = errorMessage,
            description = message,
            onError = { showToast(context, it) }
        )
    )
}

/**
 * Shows the handler's error text as a short Toast.
 */
private fun showToast(context: Context, errorMessage: String) {
    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
}
