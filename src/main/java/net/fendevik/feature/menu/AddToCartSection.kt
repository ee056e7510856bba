/*
 * Renders the add-to-cart row of a menu item's details: a quantity stepper beside a priced add
 * button, plus an optional preparation-time bottom sheet. Stepper changes are stored locally and
 * forwarded as quantity events. A click goes to onAddToCartClick, which either completes the add,
 * opens the prep-time sheet, or launches a scroll toward the section still needing input, then
 * vibrates. The sheet flag and the vibration pattern are remembered state shared by the composable
 * and the top-level handlers.
 */
package net.fendevik.feature.menu

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.fendevik.evolv.components.stepper.Stepper
import com.fendevik.evolv.components.stepper.StepperProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.isNotNull
import net.fendevik.core.common.extensions.isNull
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

@Composable
fun AddToCartSection(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false,
    hasSlashedPrice: Boolean = false,
    state: MenuItemDetailsState,
    onMenuItemDetailsEvents: (MenuItemEvent) -> Unit,
    menuScrollState: LazyListState,
    onAddedToCart: (() -> Unit)? = null,
) {
    // Starts at 1 to match the stepper's minimum; it lives only in this composition and is not
    // read back from state.
    val quantityState = remember { mutableIntStateOf(1) }
    val scope = rememberCoroutineScope()
    // Can be null when the service is unavailable, so vibration is called with a safe call.
    val vibrator = ContextCompat.getSystemService(LocalContext.current, Vibrator::class.java)
    val vibrationPattern = remember {
        mutableStateOf(net.fendevik.feature.menu.VibrationPatterns.tapPattern)
    }
    val isMenuItemTagEnabled =
        LocalMenuItemTag.current
    val showPrepTimeSheet = remember { mutableStateOf(false) }
    // Keyed on state and onAddedToCart, so a new AutoDismissEffect is built whenever either
    // changes.
    val autoDismiss = remember(state, onAddedToCart) { AutoDismissEffect(state, onAddedToCart, vibrationPattern) }
    // Runs again each time isAddToCartAllowed changes.
    LaunchedEffect(state.isAddToCartAllowed) { autoDismiss.dismissIfDone() }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .padding(
                    start = EvolvTheme.spacing.bee,
                    top = EvolvTheme.spacing.cat
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Range is 1 to Int.MAX_VALUE; the change lambda is remembered per event callback so
            // its identity stays stable across recompositions.
            Stepper(
                modifier = Modifier.padding(
                    top = EvolvTheme.spacing.cat,
                    end = EvolvTheme.spacing.cat,
                    bottom = EvolvTheme.spacing.frog
                ),
                value = quantityState.intValue,
                min = 1,
                max = Int.MAX_VALUE,
                style = StepperProperties.Style.Tinted,
                onValueChange = remember(onMenuItemDetailsEvents) {
                    { value ->
                        onQuantityChanged(onMenuItemDetailsEvents, quantityState, value)
                    }
                },
            )
            // The slashed-price variant is used only when both the caller's flag and the menu item
            // tag local are true.
            AddToCartButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = EvolvTheme.spacing.frog,
                        end = EvolvTheme.spacing.cat,
                        bottom = EvolvTheme.spacing.frog,
                    ),
                isEnabled = isEnabled,
                hasSlashedPrice = hasSlashedPrice && isMenuItemTagEnabled,
                originalPrice = state.totalItemOriginalPrice,
                price = state.totalItemPrice,
                isLoading = state.isAddToCartLoading,
                onClick = remember(onMenuItemDetailsEvents, state, onAddedToCart, scope, vibrator, menuScrollState) {
                    {
                        // showPrepTimeSheet and vibrationPattern are not remember keys because
                        // they are remembered state objects that stay the same across
                        // recompositions.
                        onAddToCartClick(onMenuItemDetailsEvents, state, onAddedToCart, scope, vibrator, showPrepTimeSheet, vibrationPattern, menuScrollState)
                    }
                }
            )
        }
    }
    if (state.showPrepTimeBottomSheet) {
        // When the item has no content this returns from the whole composable, so the sheet is
        // skipped.
        val menuItem = state.menuItemDetails?.content ?: return
        // Visible only while the local flag is set and adding is still not allowed; confirming
        // clears the flag and then calls onAddedToCart.
        PrepTimeBottomSheet(
            visible = showPrepTimeSheet.value && !state.isAddToCartAllowed,
            isUnavailable = true,
            prepTime = menuItem.preparationTimeInMinutes.toPrepTimeString(),
            onDismiss = remember { { clearFlag(showPrepTimeSheet) } },
            onConfirm = remember(onAddedToCart) { { dismissWith(onAddedToCart, showPrepTimeSheet) } }
        )
    }
}

@Composable
fun AddToCartButton(
    modifier: Modifier,
    isEnabled: Boolean,
    hasSlashedPrice: Boolean,
    originalPrice: String,
    price: String,
    onClick: () -> Unit,
    isLoading: Boolean = false,
) {
    // The slashed variant receives no loading flag, so isLoading affects only the primary button.
    if (hasSlashedPrice) {
        AddToCartButtonSlashedPrice(
            onClick = onClick,
            originalPrice = originalPrice,
            newPrice = price,
            buttonText = stringResource(R.string.btn_add_to_cart_slashed),
            modifier = modifier,
            enabled = isEnabled,
            isSlashed = hasSlashedPrice,
        )
    } else {
        PrimaryButton(
            label = stringResource(
                R.string.btn_add_to_cart,
                price
            ),
            modifier = modifier,
            enabled = isEnabled,
            loading = isLoading,
            onClick = onClick
        )
    }
}

private fun clearFlag(flag: MutableState<Boolean>) { flag.value = false }

/**
 * The flag is cleared before the callback runs, so the sheet is already hidden when the callback
 * acts.
 */
private fun dismissWith(onDismiss: (() -> Unit)?, flag: MutableState<Boolean>) {
    flag.value = false
    onDismiss?.invoke()
}

private fun onQuantityChanged(onEvent: (MenuItemEvent) -> Unit, quantityState: MutableIntState, value: Int) {
    quantityState.intValue = value
    onEvent(MenuItemQuantityChanged(value))
}

private fun onAddToCartClick(
    onEvent: (MenuItemEvent) -> Unit,
    state: MenuItemDetailsState,
    onAddedToCart: (() -> Unit)?,
    scope: CoroutineScope,
    vibrator: Vibrator?,
    showPrepTimeSheet: MutableState<Boolean>,
    vibrationPattern: MutableState<LongArray>,
    menuScrollState: LazyListState,
) {
    // Sent on every click, whatever the outcome.
    onEvent(GroceryCategoryCard)
    
    // Requires canAddItemToCartSuccessfully to be exactly true (null counts as failure) and no
    // pending section index.
    if (state.canAddItemToCartSuccessfully == true && state.menuSectionIndex.isNull()) {
        onEvent(AddToCartClickedEvent)
        // Example: an item with preparation time and the feature enabled shows the sheet, and
        // onAddedToCart waits for confirm; otherwise the callback runs immediately with the tap
        // pattern.
        val needShow = state.menuItemDetails?.content?.isHasPreparationTime == true && state.isItemPreparationTimeEnabled
        showPrepTimeSheet.value = needShow
        if (!showPrepTimeSheet.value) {
            onAddedToCart?.invoke()
            vibrationPattern.value = net.fendevik.feature.menu.VibrationPatterns.tapPattern
        }
    } else {
        // Item cannot be added yet: scroll to the section that still needs input
        if (state.menuSectionIndex.isNotNull()) {
            scope.launch { ScrollToItemCoroutine(menuScrollState, state).scrollToItem() }
        }
        // The double-tap pattern is set even when there is no section index to scroll to.
        vibrationPattern.value = net.fendevik.feature.menu.VibrationPatterns.doubleTapPattern
    }
    // A repeat index of -1 plays the waveform once; when the sheet opens, the pattern keeps its
    // previous value.
    vibrator?.vibrate(VibrationEffect.createWaveform(vibrationPattern.value, -1))
}
