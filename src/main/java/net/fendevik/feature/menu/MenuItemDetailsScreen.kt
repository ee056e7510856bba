/*
 * Shows a menu item's details in a bottom sheet, driven by the state flow of
 * MenuItemDetailsSheetViewModel. MenuItemDetailsScreen asks the view model to load the item, then
 * passes the collected state to HandleMenuItemDetailsState, which shows a loading indicator, an
 * error sheet or the details sheet. Dismissing either sheet runs resetItemDetails, which calls the
 * caller's onDismiss first and then clears the view model's price, calorie and count fields, so
 * the next item starts from defaults. Screen events go back to the view model through
 * onScreenEvent.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
internal fun MenuItemDetailsScreen(
    isVisible: Boolean,
    productId: String,
    restaurant: DomainCartRestaurant,
    currency: String,
    isSheetVisible: Boolean,
    viewModel: MenuItemDetailsSheetViewModel = koinViewModel(),
    onDismiss: (() -> Unit)? = null,
) {
    val state by viewModel.menuState.collectAsState()

    // The effect restarts only when isVisible or productId changes, so hiding and reshowing the
    // same product loads it again, and it also runs when isVisible turns false. A change to
    // restaurant or currency alone does not start a reload.
    LaunchedEffect(isVisible, productId) {
        viewModel.onEvent(
            MenuItemDetailsParams(
                restaurant = restaurant,
                productId = productId,
                currency = currency,
            ),
        )
    }

    fun resetItemDetails() {
        onDismiss?.invoke()
        with(viewModel) {
            selectionTotal = 0.0
            itemBasePrice = 0.0
            itemBaseTotal = 0.0
            caloriesPerUnit = 0.0
            caloriesBase = 0
            // The unit count goes back to 1, not 0, while the calorie values go back to 0.
            unitCountState.intValue = 1
            totalCaloriesState.intValue = 0
            caloriesBurnRateState.intValue = 0
            // Only the three feature flags survive the reset; everything else returns to its
            // default.
            menuState.update {
                MenuItemDetailsState(
                    menuState.value.isSharedMenuItemEnabled,
                    menuState.value.isNestedVariantsEnabled,
                    menuState.value.isItemPreparationTimeEnabled,
                )
            }
        }
    }

    fun onScreenEvent(screenEvents: MenuItemEvent) = viewModel.onEvent(screenEvents)

    // The plain Modifier is passed here; only the details branch adds fillMaxSize to it.
    HandleMenuItemDetailsState(
        state = state,
        isVisible = isVisible,
        restaurantId = restaurant.id,
        isSheetVisible = isSheetVisible,
        onDismiss = ::resetItemDetails,
        modifier = Modifier,
        onEvent = ::onScreenEvent,
    )
}

@Composable
private fun HandleMenuItemDetailsState(
    state: MenuItemDetailsState,
    isVisible: Boolean = false,
    restaurantId: String,
    isSheetVisible: Boolean = false,
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier,
    onEvent: (MenuItemEvent) -> Unit,
) {
    // When isVisible is false, nothing is drawn, even if the state already holds loaded details.
    if (isVisible) {
        // The branches are checked in order, so a state that is loading and also has details or an
        // error shows only Loading. If none of the three cases holds, nothing is drawn.
        when {
            state.isLoading -> {
                Loading()
            }

            state.error != null -> {
                // The error sheet uses the same dismiss path as the details sheet, so closing it
                // also runs the reset.
                FendevikBottomSheet(
                    containerColor = EvolvTheme.colors.bg.primary.default,
                    shouldDismissOnBackPress = true,
                    skipPartiallyExpanded = true,
                    verticalArrangement = Arrangement.Center,
                    contentPadding =
                        PaddingValues(
                            top = EvolvTheme.spacing.deer,
                            bottom = EvolvTheme.spacing.horse,
                        ),
                    onDismissRequest = onDismiss,
                ) {
                    MenuItemDetailsSheetContent(
                        state = state,
                        onEvent = onEvent,
                    ).run { Content() }
                }
            }

            // The null check lets menuItemDetails.content be read below without a safe call.
            state.menuItemDetails != null -> {
                MenuItemDetailsContent(
                    modifier = modifier.fillMaxSize(),
                    state = state,
                    isSheetVisible = isSheetVisible,
                    restaurantId = restaurantId,
                    itemDetailsContent = state.menuItemDetails.content,
                    onDismiss = onDismiss,
                    onEvent = onEvent,
                )
            }
        }
    }
}

@Composable
private fun MenuItemDetailsContent(
    modifier: Modifier,
    state: MenuItemDetailsState,
    restaurantId: String,
    isSheetVisible: Boolean = false,
    itemDetailsContent: UIItemDetailsContent,
    onDismiss: (() -> Unit)? = null,
    onEvent: (MenuItemEvent) -> Unit,
) {
    val context = LocalContext.current
    // This is remembered without a key, so it keeps the first content it was given. Later changes
    // to itemDetailsContent do not reset it; only writes to this state through shareState replace it.
    val contentState = remember { mutableStateOf(itemDetailsContent) }
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the first visible index changes, not on
    // every scroll offset change within the same item.
    val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }

    FendevikBottomSheet(
        containerColor = EvolvTheme.colors.bg.primary.default,
        shouldDismissOnBackPress = true,
        skipPartiallyExpanded = true,
        verticalArrangement = Arrangement.Center,
        contentPadding =
            PaddingValues(
                top = 0.dp,
            ),
        onDismissRequest = onDismiss,
    ) {
        // firstVisibleIndex and contentState are passed as State objects, not as plain values. The
        // content reads them when it needs them, so scrolling does not force this function to
        // recompose.
        MenuItemDetailsContent(
            menuItemDetailsContentLayout = state,
            context = context,
            modifier = modifier,
            details = itemDetailsContent,
            onResult = onEvent,
            itemId = restaurantId,
            isSheetVisible = isSheetVisible,
            listState = listState,
            onDismiss = { onDismiss?.invoke() },
            cartCount = firstVisibleIndex,
            shareState = contentState,
        ).run { Content() }
    }
}
