/*
 * Builds the top of a store page from its parameters alone, keeping no state of its own.
 * StoreInfoHeaderSection turns the bar's favourite and share clicks into GroceryEvent values
 * passed to onStoreMenuEvent, so whoever receives those events does the work, while back goes
 * straight to onBackClick and search always reports true. StoreInfoAndCouponsSection stacks the
 * store info above an optional coupons list and hands a chosen coupon back through
 * onCouponSelected.
 */
package net.fendevik.feature.grocery

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import net.fendevik.core.ui.presentation.data.UiRestaurant

/**
 * Top bar for a store page; the store name appears as the title only while isVisible is true.
 */
@Composable
internal fun StoreInfoHeaderSection(
    isVisible: Boolean,
    showFavourite: Boolean,
    restaurant: UiRestaurant?,
    onBackClick: (() -> Unit)? = null,
    onStoreMenuEvent: (GroceryEvent) -> Unit,
    onSearchClick: (Boolean) -> Unit,
    isFavourite: Boolean
) {
    // Read once during composition because the click lambdas below run outside it, where
    // LocalContext cannot be read; they use this context for the share strings and the toast.
    val context = LocalContext.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With showFavourite false the favourite callback is null, so the bar shows no favourite
        // button. A null restaurant still sends events, with id 0 and an empty logo.
        StoreMenuTopBar(
            onBackClick = onBackClick,
            onFavoriteClick = if (showFavourite) {
                { onStoreMenuEvent(FavouriteButtonClicked(restaurant?.id ?: 0)) }
            } else null,
            onShareClick = {
                onStoreMenuEvent(
                    ShareButtonClicked(
                        context,
                        restaurant?.id ?: 0,
                        restaurant?.logo ?: "",
                        context.getString(R.string.fendevik),
                        context.getString(R.string.share_store_message, restaurant?.name)
                    ) {
                        // Share feedback text is shown as a short toast using the same composition
                        // context.
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    }
                )
            },
            onSearchClick = {
                onSearchClick(true)
            },
            isFavorite = isFavourite,
            title = if (isVisible) restaurant?.name else {
                // A null title makes StoreMenuTopBar show the favourite and share buttons in its
                // place, so hiding the store name brings those buttons back.
                null
            },
            showPrimeIcon = restaurant?.isPrime ?: false
        )
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {

        }
    }
}

/**
 * Store info renders only for a non-null restaurant.
 */
@Composable
fun StoreInfoAndCouponsSection(
    restaurant: UiRestaurant?,
    coupons: UiCouponsList?,
    showCoupons: Boolean,
    showFavourite: Boolean?,
    onStoreInfoClick: (() -> Unit)? = null,
    onCouponSelected: (coupon: GroceryRestaurant) -> Unit
) {
    Column(
        modifier = Modifier.background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        restaurant?.let {
            StoreInfoSection(it, showFavourite, onStoreInfoClick)
        }
        // Coupons need both showCoupons and a non-null list; otherwise nothing renders below the
        // store info.
        if (showCoupons) {
            coupons?.couponsList?.let {
                CouponsList(it) { coupon ->
                    onCouponSelected(coupon)
                }
            }
        }
    }
}
