/*
 * Shows a scrollable collection of promoted restaurants and their menu items, with a background
 * colour and header taken from the loaded collection. The view model's state flows into a state
 * handler that shows a shimmer, an error or the list, under a top app bar that stays above the
 * list. Taps on a menu item or a restaurant first log an analytics event through a shared event
 * callback, then ask the caller to navigate. Error dismissal goes through the same callback and
 * clears the error in the view model's mutable state. The list's scroll state is hoisted so the
 * app bar can show its title once the header item has scrolled off.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.koinViewModel

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.ui.presentation.data.UiMenuItem
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.core.ui.sharedcomponent.listitems.restaurant.RestaurantOffers
import net.fendevik.core.ui.sharedcomponent.listitems.restaurant.getFormattedDistance
import net.fendevik.feature.home.presentation.data.ItemCollectionNavigationAction

/**
 * Entry point for navigation: resolves the view model through Koin unless one is passed in, and
 * hands it to the screen along with the callback that performs navigation.
 */
@Composable
fun ItemCollectionRoute(
    viewModel: ItemCollectionViewModel = koinViewModel(),
    itemCollectionNavigationAction: (ItemCollectionNavigationAction) -> Unit,
) {
    ItemCollectionScreen(viewModel, itemCollectionNavigationAction)
}

/**
 * Turns the view model's state flow into Compose state and builds the single event handler that
 * every child uses.
 */
@Composable
private fun ItemCollectionScreen(
    viewModel: ItemCollectionViewModel,
    onNavigationAction: (ItemCollectionNavigationAction) -> Unit,
) {
    val state = viewModel.uiState.collectAsState()
    // Keyed on the view model so the same lambda instance is reused across recompositions and only
    // rebuilt when a different view model arrives.
    val onEvent = remember(viewModel) { { event: HomeUiEvent -> onItemCollectionEvent(viewModel, event) } }
    HandleItemCollectionState(
        state = state,
        onNavigationAction = onNavigationAction,
        onEvent = onEvent
    )
}

/**
 * Maps each UI event to a side effect: the two click events become analytics events with
 * identifying fields, and dismissing an error sets error to null in the view model's state.
 */
private fun onItemCollectionEvent(viewModel: ItemCollectionViewModel, event: HomeUiEvent) {
    when (event) {
        is LogRestaurantClicked -> viewModel.analytics.logEvent(
            Event(
                EventKey.PROMOTED_RESTAURANT_CLICKED, mapOf(
                    //Restaurant
                    "restaurantName" to event.restaurant.name,
                    "restaurantId" to event.restaurant.id,
                    //branch
                    "branchName" to event.restaurant.branchName,
                    "branchId" to event.restaurant.branchId,
                )
            )
        )

        is LogItemClicked -> viewModel.analytics.logEvent(
            Event(
                EventKey.PROMOTED_ITEM_CLICKED, mapOf(
                    "ItemId" to event.menuItem.id,
                    "ItemName" to event.menuItem.name,
                )
            )
        )

        is ErrorDismissedEvent -> viewModel.mutableUiState.update { it.copy(error = null) }
    }
}

/**
 * Reads the current state once per recomposition and lays out the app bar over whichever body the
 * state selects.
 */
@Composable
private fun HandleItemCollectionState(
    state: State<ItemCollectionState>,
    onNavigationAction: (ItemCollectionNavigationAction) -> Unit,
    onEvent: (HomeUiEvent) -> Unit
) {
    val uiState = state.value
    // Without a loaded collection the whole screen, app bar included, falls back to a transparent
    // background.
    val backgroundColor = uiState.itemCollection?.itemCollectionDetails?.backgroundColor ?: Color.Transparent
    val listState = rememberLazyListState()
    // derivedStateOf means this composable recomposes only when the boolean flips, not on every
    // scroll offset change.
    val isScrolled by remember {
        derivedStateOf { isScrolledPastFirstItem(listState) }
    }
    Box(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxSize()
    ) {
        // zIndex 1 draws the bar above the list, which is aligned to the same top edge.
        ItemCollectionAppBar(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(1f),
            title = uiState.itemCollection?.itemCollectionDetails?.headerTitle.orEmpty(),
            titleColor = if (uiState.isOffersPageNationalDayEnabled)
                Color.White
            else EvolvTheme.colors.content.primary.default,
            onBackClicked = { navigateBack(onNavigationAction) },
            showTitle = isScrolled,
            backgroundColor = backgroundColor
        )
        // Order matters: loading wins over an error, and an error wins over content; with none of
        // these true, only the app bar is shown.
        when {
            uiState.isLoading -> ItemCollectionItemShimmer()
            uiState.error != null -> FendevikError(
                error = uiState.error,
                onDismiss = { emitErrorDismissed(onEvent) }
            )

            uiState.itemCollection != null -> ItemCollectionScreenContent(
                modifier = Modifier.align(Alignment.TopCenter),
                listState = listState,
                onNavigationAction = onNavigationAction,
                state = state,
                onEvent = { forwardEvent(onEvent, it) })
        }
    }
}

// Helper function to check if scrolled past first item
private fun isScrolledPastFirstItem(listState: LazyListState): Boolean {
    // Index 0 is the collection image item, so the result turns true only once that header has
    // fully left the top; while any part of it is still visible the index stays 0 and the title
    // stays hidden.
    return listState.firstVisibleItemIndex >= 1
}

// Helper function for error dismissal
private fun emitErrorDismissed(onEvent: (HomeUiEvent) -> Unit) {
    onEvent(ErrorDismissedEvent)
}

// Helper function for event forwarding
private fun forwardEvent(onEvent: (HomeUiEvent) -> Unit, event: HomeUiEvent) {
    onEvent(event)
}

// Helper function for no-op navigation
private fun ignoreNavigationAction(action: ItemCollectionNavigationAction) {}

// Helper function for back navigation
private fun navigateBack(onNavigationAction: (ItemCollectionNavigationAction) -> Unit) {
    onNavigationAction(ItemCollectionNavigationAction.NavigateBack)
}


/**
 * Hosts the lazy list using the hoisted scroll state so the app bar can observe scrolling.
 */
@Composable
private fun ItemCollectionScreenContent(
    modifier: Modifier,
    listState: LazyListState,
    onNavigationAction: (ItemCollectionNavigationAction) -> Unit = ::ignoreNavigationAction,
    state: State<ItemCollectionState>,
    onEvent: (HomeUiEvent) -> Unit
) {
    // Returns without drawing anything if the collection became null between the caller's check
    // and this read.
    val itemCollection = state.value.itemCollection ?: return

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(bottom = EvolvTheme.spacing.turtle),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.turtle)
    ) {
        // The list is built in a fixed order: image header, title, then one card per entry.
        buildItemCollectionList(
            collection = itemCollection,
            state = state,
            onNavigationAction = onNavigationAction,
            onEvent = onEvent
        )
    }
}

private fun LazyListScope.buildItemCollectionList(
    collection: UiItemCollection,
    state: State<ItemCollectionState>,
    onNavigationAction: (ItemCollectionNavigationAction) -> Unit,
    onEvent: (HomeUiEvent) -> Unit
) {
    // Calls the value that ItemCollectionImageItem returns, passing it the current lazy item
    // scope.
    item { ItemCollectionImageItem(collection)(this) }
    item { with(ItemCollectionTitle(collection, state)) { Content() } }
    // Every entry must be a UiRestaurant; the cast throws ClassCastException for any other type.
    items(collection.itemCollectionDetails.items) { item ->
        ItemCollectionItem(
            restaurant = item as UiRestaurant,
            onNavigationAction = onNavigationAction,
            isDiscountEnabled = state.value.isItemDiscountEnabled,
            onEvent = onEvent
        )
    }
}

@Composable
private fun ItemCollectionItem(
    restaurant: UiRestaurant,
    onNavigationAction: (ItemCollectionNavigationAction) -> Unit,
    isDiscountEnabled: Boolean,
    onEvent: (HomeUiEvent) -> Unit,
) {
    // Each card gets a one-dp border, is clipped to the same shape, and then the surface colour is
    // drawn inside that clip.
    Column(
        modifier = Modifier
            .padding(horizontal = EvolvTheme.spacing.cat)
            .border(1.dp, EvolvTheme.colors.ref.neutral._20, EvolvTheme.shapes.jupiter)
            .clip(EvolvTheme.shapes.jupiter)
            .background(EvolvTheme.colors.surface.primary.default)
    ) {
        // Only the restaurant's first menu item is shown; uiMenuItems must not be empty, or
        // first() throws NoSuchElementException.
        ItemDetails(
            item = restaurant.uiMenuItems.first(),
            onItemClick = { itemId ->
                onMenuItemClicked(onEvent, restaurant, onNavigationAction, itemId)
            },
            isDiscountEnabled = isDiscountEnabled
        )

        HorizontalDivider(color = EvolvTheme.colors.border.default)

        // The restaurant row below the divider is a separate tap target from the item row above
        // it.
        RestaurantDetails(restaurant) { onRestaurantClicked(onEvent, restaurant, onNavigationAction) }
    }
}

// Helper function for menu item click handling
private fun onMenuItemClicked(
    onEvent: (HomeUiEvent) -> Unit,
    restaurant: UiRestaurant,
    onNavigationAction: (ItemCollectionNavigationAction) -> Unit,
    itemId: String
) {
    // Logs the first menu item, which is the same item ItemDetails shows and whose id arrives here
    // as itemId.
    onEvent(LogItemClicked(restaurant.uiMenuItems.first()))
    // The navigation action carries the restaurant, the tapped item id and the restaurant's
    // partnerTypeId.
    onNavigationAction(
        ItemCollectionNavigationAction.NavigateToMenuItem(
            restaurant,
            itemId,
            restaurant.partnerTypeId
        )
    )
}

// Helper function for restaurant click handling
private fun onRestaurantClicked(
    onEvent: (HomeUiEvent) -> Unit,
    restaurant: UiRestaurant,
    onNavigationAction: (ItemCollectionNavigationAction) -> Unit
) {
    // The analytics event is sent before navigation, so it is logged even if navigation leaves
    // this screen.
    onEvent(LogRestaurantClicked(restaurant))
    onNavigationAction(
        ItemCollectionNavigationAction.NavigateToRestaurantDetails(
            restaurant
        )
    )
}

// Helper function for item selection
private fun onItemSelected(onItemClick: (String) -> Unit, item: UiMenuItem) {
    onItemClick(item.id)
}

/**
 * Menu item row: text on the left takes the remaining width, and a fixed-size image sits on the
 * right.
 */
@Composable
private fun ItemDetails(item: UiMenuItem, onItemClick: (String) -> Unit, isDiscountEnabled: Boolean) {
    Row(
        modifier = Modifier
            .clickable { onItemSelected(onItemClick, item) }
            // Only the top corners take the theme's `non` radius
            .clip(
                EvolvTheme.shapes.jupiter.copy(
                    topStart = CornerSize(EvolvTheme.spacing.non),
                    topEnd = CornerSize(EvolvTheme.spacing.non)
                )
            )
            .padding(EvolvTheme.spacing.cat),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.cat),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f gives the text column all the width left after the 110 dp image and the
        // spacing.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.name,
                style = EvolvTheme.typography.label.medium,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.height(EvolvTheme.spacing.butterfly))

            Text(
                text = item.description,
                style = EvolvTheme.typography.paragraph.xSmall.regular,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Spacer(modifier = Modifier.height(EvolvTheme.spacing.cat))

            ItemCollectionPrice(
                hasValidDiscount = item.isHaveValidDiscount,
                formattedPrice = item.formattedPrice,
                formattedOriginalPrice = item.formattedOriginalPrice,
                isDiscountEnabled = isDiscountEnabled
            )
        }

        FendevikRemoteImage(Modifier
            .size(110.dp)
            .clip(EvolvTheme.shapes.neptune)
            .border(0.5.dp, EvolvTheme.colors.border.default, EvolvTheme.shapes.neptune), item.logo)
    }
}


@Composable
private fun RestaurantDetails(restaurant: UiRestaurant, onRestaurantClick: () -> Unit) {
    // True only when the restaurant has exactly one offer and its offerTypeCode is "D". Two
    // offers, even if one of them is "D", give false, and so does an empty list.
    val hasDeliveryOffer = restaurant.offers.size == 1 && restaurant.offers.any { it.offerTypeCode == "D" }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onRestaurantClick)
            // Only the bottom corners take the theme's `non` radius
            .clip(
                EvolvTheme.shapes.jupiter.copy(
                    bottomEnd = CornerSize(EvolvTheme.spacing.non),
                    bottomStart = CornerSize(EvolvTheme.spacing.non)
                )
            )
            .padding(horizontal = EvolvTheme.spacing.bird, vertical = EvolvTheme.spacing.frog),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FendevikRemoteImage(
            Modifier
                .size(EvolvTheme.spacing.wolf)
                .clip(EvolvTheme.shapes.sun)
                .border(0.5.dp, EvolvTheme.colors.border.default, EvolvTheme.shapes.sun),
            restaurant.logo
        )
        Spacer(modifier = Modifier.width(EvolvTheme.spacing.frog))

        // fill = false lets this row shrink to its content but never grow past the space that is
        // left, so a long name ellipsizes rather than pushing out the offers and the distance.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = restaurant.name,
                color = EvolvTheme.colors.content.primary.default,
                style = EvolvTheme.typography.paragraph.small.regular,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The prime tag icon is only added for restaurants with isPrime, along with a small
            // gap before it.
            if (restaurant.isPrime) {
                Spacer(modifier = Modifier.width(EvolvTheme.spacing.ant))
                Image(
                    modifier = Modifier.size(EvolvTheme.iconSizes.ant),
                    painter = painterResource(R.drawable.icon_prime_tag),
                    contentDescription = null
                )
            }
        }

        if (hasDeliveryOffer) {
            RestaurantOffers(restaurant.offers)
        }

        Spacer(modifier = Modifier.width(EvolvTheme.spacing.frog))

        // The formatted distance is converted to a string and placed into the lbl_distence string
        // resource.
        Text(
            text = stringResource(id = R.string.lbl_distence, getFormattedDistance(restaurant.distance).toString()),
            color = EvolvTheme.colors.content.secondary.default,
            style = EvolvTheme.typography.paragraph.small.regular
        )
    }
}

/**
 * The original price is struck through only when the item has a valid discount and discounts are
 * enabled. The current price then uses the accent colour; in every other case it uses the primary
 * colour.
 */
@Composable
private fun ItemCollectionPrice(
    hasValidDiscount: Boolean,
    formattedPrice: String,
    formattedOriginalPrice: String,
    isDiscountEnabled: Boolean
) {
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly)
    ) {
        // For example, a valid discount with the flag on and prices "20" and "15" shows a
        // struck-through "20" next to an accent "15". With the flag off, only "15" is shown, in
        // the primary colour.
        if (hasValidDiscount && isDiscountEnabled) {
            Text(
                text = formattedOriginalPrice,
                textDecoration = TextDecoration.LineThrough,
                style = EvolvTheme.typography.paragraph.small.regular,
            )
        }

        Text(
            text = formattedPrice,
            color = if (hasValidDiscount && isDiscountEnabled) EvolvTheme.colors.content.accent.default else EvolvTheme.colors.content.primary.default,
            style = EvolvTheme.typography.paragraph.medium.emphasized,
        )
    }
}
