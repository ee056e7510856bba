/*
 * Shows a product's details in a bottom sheet driven by MenuItemDetailsViewModel.
 * MenuItemDetailsScreen collects the view model's uiState, starts a CartRestaurantSaveJob when
 * visibility or product changes, and builds a reset callback and an event forwarder.
 * HandleMenuItemDetailsState turns the current state into a loading indicator, an error sheet or
 * the details content. MenuItemDetailsContent hosts the details in a sheet, sharing one lazy list
 * state and its first visible index with the sheet's content.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.core.ui.loading.Loading
import org.koin.androidx.compose.koinViewModel

@Composable
fun MenuItemDetailsScreen(
    isVisible: Boolean,
    productId: String,
    restaurant: DomainCartRestaurant,
    currency: String,
    isExpanded: Boolean,
    viewModel: MenuItemDetailsViewModel = koinViewModel(),
    onDismiss: (() -> Unit)? = null,
) {
    val state = viewModel.uiState.collectAsState()
    // The effect restarts only when isVisible or productId changes, and it also runs while the
    // sheet is hidden. A change to restaurant or currency alone does not rerun the save.
    LaunchedEffect(isVisible, productId) {
        CartRestaurantSaveJob(viewModel, productId, restaurant, currency).save()
    }
    // Remembered per viewModel and onDismiss. It calls onDismiss first, then resets the pricing
    // fields to 0.0, quantity to 1 and maxQuantity to 0. It then replaces the state with a new
    // MenuItemDetailsState that keeps only the four feature flags, so every other field takes its
    // constructor default.
    val resetState = remember(viewModel, onDismiss) {
        {
            onDismiss?.invoke()
            viewModel.selectedTotal = 0.0
            viewModel.basePrice = 0.0
            viewModel.discountAmount = 0.0
            viewModel.quantity.intValue = 1
            viewModel.maxQuantity.intValue = 0
            viewModel.uiState.update {
                MenuItemDetailsState(
                    isSharedMenuItemEnabled = viewModel.uiState.value.isSharedMenuItemEnabled,
                    isNestedVariantsEnabled = viewModel.uiState.value.isNestedVariantsEnabled,
                    isRestrictedItemEnabled = viewModel.uiState.value.isRestrictedItemEnabled,
                    isItemPreparationTimeEnabled = viewModel.uiState.value.isItemPreparationTimeEnabled
                )
            }
            Unit
        }
    }
    // Remembering the lambda per viewModel passes the same instance down on each recomposition.
    val onEvent: (GroceryContract) -> Unit = remember(viewModel) {
        { screenEvents: GroceryContract ->
            viewModel.onEvent(screenEvents)
            Unit
        }
    }
    HandleMenuItemDetailsState(
        state = state.value,
        isVisible = isVisible,
        restaurantId = restaurant.id,
        isExpanded = isExpanded,
        onEvent = onEvent,
        onDismiss = resetState,
        modifier = Modifier,
    )
}

@Composable
fun MenuItemDetailsContent(
    modifier: Modifier,
    state: MenuItemDetailsState,
    restaurantId: String,
    isExpanded: Boolean = false,
    itemDetailsContent: UIItemDetailsContent,
    onDismiss: (() -> Unit)? = null,
    onEvent: (GroceryContract) -> Unit
) {
    val context = LocalContext.current
    // The remember call has no key, so this keeps the first itemDetailsContent passed in. Later
    // values for the parameter do not replace it.
    val currentContent = remember { mutableStateOf(itemDetailsContent) }
    val listState = rememberLazyListState()
    // derivedStateOf lets readers recompose only when the first visible index changes, not on
    // every scroll offset change.
    val firstItemIndex = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }
    // onDismiss goes to the sheet as is, while the inner content gets a non-null wrapper that
    // skips the call when onDismiss is null.
    FendevikBottomSheet(
        containerColor = EvolvTheme.colors.bg.primary.default,
        onDismissRequest = onDismiss,
        true,
        true,
        contentPadding = PaddingValues(top = 0.dp),
        Arrangement.Center,
        null,
        content = {
            with(
                MenuItemDetailsBottomSheetContent(
                    viewModel = state,
                    context = context,
                    modifier = modifier,
                    menuItem = itemDetailsContent,
                    expanded = isExpanded,
                    onShare = onEvent,
                    listState = listState,
                    onDismiss = { onDismiss?.invoke() },
                    storeId = restaurantId,
                    countState = firstItemIndex,
                    detailsState = currentContent
                )
            ) { Content() }
        }
    )
}

@Composable
fun HandleMenuItemDetailsState(
    state: MenuItemDetailsState,
    isVisible: Boolean = false,
    restaurantId: String,
    isExpanded: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier,
    onEvent: (GroceryContract) -> Unit,
) {
    // Nothing is composed while hidden. The when branches are checked in order: loading beats
    // error, and error beats details. If none of them matches, nothing is shown.
    if (isVisible) {
        when {
            state.isLoading -> {
                Loading()
            }

            state.error != null -> {
                // The error sheet uses theme spacing for its top and bottom padding, while the
                // details sheet has zero top padding.
                FendevikBottomSheet(
                    containerColor = EvolvTheme.colors.bg.primary.default,
                    onDismissRequest = onDismiss,
                    true,
                    true,
                    contentPadding = PaddingValues(
                        top = EvolvTheme.spacing.deer,
                        bottom = EvolvTheme.spacing.horse
                    ),
                    Arrangement.Center,
                    null,
                    content = {
                        with(
                            MenuItemDetailsSheetContent(
                                detailsState = state,
                                onAction = onEvent
                            )
                        ) { Content() }
                    }
                )
            }

            state.menuItemDetails != null -> {
                // This shadows the parameter, so only the details content fills the whole size.
                val modifier = modifier.fillMaxSize()
                val itemDetailsContent = state.menuItemDetails.content
                MenuItemDetailsContent(
                    modifier,
                    state,
                    restaurantId,
                    isExpanded,
                    itemDetailsContent,
                    onDismiss,
                    onEvent
                )
            }
        }
    }
}
