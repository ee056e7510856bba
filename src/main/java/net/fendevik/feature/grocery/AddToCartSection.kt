/*
 * Renders the add-to-cart row of an item details screen: a quantity stepper beside a price button,
 * with an age confirmation sheet and a preparation time sheet. Quantity changes and clicks go
 * upward as MenuItemDetailsEvents through one callback, while the visibility of each sheet lives
 * in local remembered state. A click first asks for a limits refresh. It then either adds the
 * item, possibly gated by the age sheet and possibly followed by the prep time sheet, or scrolls
 * the menu list when a section index is set.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.stepper.Stepper
import com.fendevik.evolv.components.stepper.StepperProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.isNotNull
import net.fendevik.core.common.extensions.isNull
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

/**
 * When isSheetSuppressed is true the age sheet is never shown, and the add goes ahead without
 * waiting for confirmation even if an age check is required.
 */
@Composable
internal fun AddToCartSection(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = false,
    showSlashedPrice: Boolean = false,
    state: MenuItemDetailsState,
    isAgeCheckRequired: Boolean = false,
    onMenuItemDetailsEvents: (MenuItemDetailsEvents) -> Unit,
    menuScrollState: LazyListState,
    onAddToCartSuccess: (() -> Unit)? = null,
    isSheetSuppressed: Boolean = false,
) {
    //region Variables
    var quantity by remember { mutableIntStateOf(1) }
    // The click handler is not a suspend context, so the scroll is launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()
    val groceryFeatureFlag = LocalFeatureFlag.current
    // The two visibility flags are set by the click handler and cleared by the sheets' own
    // callbacks.
    val showAgeDialog = remember { mutableStateOf(false) }
    val showPrepTimeBottomSheet = remember { mutableStateOf(false) }
    val feedback = LocalHapticFeedback.current
    //endregion

    //region LaunchedEffects
    LaunchedEffect(key1 = state.isAddToCartAllowed) {
        // Runs on first composition and again each time isAddToCartAllowed changes, handing the
        // state and onAddToCartSuccess to InvokeWhenReadyLambda.
        InvokeWhenReadyLambda(
            viewModel = state,
            onReady = onAddToCartSuccess
        ).onReady()
    }
    //endregion

    //region Content
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .padding(start = EvolvTheme.spacing.bee, top = EvolvTheme.spacing.cat),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Quantity is kept locally starting at 1 and is also reported on each change, so the
            // stepper never goes below 1 and does not read its value back from state.
            Stepper(
                modifier = Modifier.padding(
                    top = EvolvTheme.spacing.cat,
                    end = EvolvTheme.spacing.cat,
                    bottom = EvolvTheme.spacing.frog
                ), value = quantity,
                min = 1,
                max = Int.MAX_VALUE,
                onValueChange = {
                    quantity = it
                    onMenuItemDetailsEvents(MenuItemQuantityChangedEvent(it))
                },
                style = StepperProperties.Style.Tinted
            )
            AddToCartButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = EvolvTheme.spacing.frog, end = EvolvTheme.spacing.cat,
                        bottom = EvolvTheme.spacing.frog
                    ),
                isEnabled = isEnabled,
                showSlashedPrice = showSlashedPrice && groceryFeatureFlag,
                originalPrice = state.totalItemOriginalPrice,
                price = state.totalItemPrice,
                onClick = {
                    onMenuItemDetailsEvents(RefreshLimitsEvent)
                    if (state.canAddItemToCartSuccessfully == true && state.menuSectionIndex.isNull()) {
                        // Both flags must be true for the age gate. If the sheet can be shown, the
                        // click stops here and the add happens in the sheet's onConfirm. If it is
                        // suppressed, the flag is still set but the add goes on below.
                        if (isAgeCheckRequired && state.isRestrictedItemEnabled) {
                            showAgeDialog.value = true
                            if (!isSheetSuppressed) {
                                return@AddToCartButton
                            }
                        }
                        // AddToCartEvent is sent before the prep time check, so the prep sheet
                        // only follows an add that was already requested.
                        onMenuItemDetailsEvents(AddToCartEvent)

                        // A null details or content gives false, so the prep sheet is skipped.
                        showPrepTimeBottomSheet.value =
                            state.menuItemDetails?.content?.isHasPreparationTime == true && state.isItemPreparationTimeEnabled
                        // When the prep sheet will show, onAddToCartSuccess waits for its
                        // onConfirm instead.
                        if (!showPrepTimeBottomSheet.value && onAddToCartSuccess != null) {
                            onAddToCartSuccess()
                        }
                        feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    } else {
                        // Reached when canAddItemToCartSuccessfully is false or null, or when a
                        // section index is set. Only the index case scrolls the list; the
                        // long-press haptic marks every rejected click.
                        if (state.menuSectionIndex.isNotNull()) {
                            scope.launch {
                                ScrollToItemEffect(state = menuScrollState, event = state)
                            }
                        }
                        feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                },
                isLoading = state.isAddToCartLoading
            )
        }
        // onConfirm repeats the add path, sending AgeConfirmedEvent after AddToCartEvent. It calls
        // onAddToCartSuccess directly and does not check for preparation time.
        AgeConfirmationBottomSheet(
            isVisible = showAgeDialog.value && !isSheetSuppressed,
            onDismiss = { showAgeDialog.value = false },
            onConfirm = {
                showAgeDialog.value = false
                onMenuItemDetailsEvents(AddToCartEvent)
                onAddToCartSuccess?.invoke()
                feedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onMenuItemDetailsEvents(AgeConfirmedEvent)
            },
            onCancel = { showAgeDialog.value = false }
        )
    }
    // Placed outside the Box. Visibility needs both the local flag and
    // state.showPrepTimeBottomSheet. Missing preparation minutes give an empty prep time text.
    PrepTimeBottomSheet(
        isVisible = showPrepTimeBottomSheet.value && state.showPrepTimeBottomSheet,
        isUnavailable = true,
        prepTime = state.menuItemDetails?.content?.preparationTimeInMinutes?.toPrepTimeText() ?: "",
        onDismiss = {
            showPrepTimeBottomSheet.value = false
        },
        onConfirm = {
            showPrepTimeBottomSheet.value = false
            if (onAddToCartSuccess != null) {
                onAddToCartSuccess()
            }
        })
    //endregion
}

//region Composable Functions
@Composable
fun AddToCartButton(
    modifier: Modifier,
    isEnabled: Boolean,
    showSlashedPrice: Boolean,
    originalPrice: String,
    price: String,
    onClick: () -> Unit, isLoading: Boolean = false
) {
    // The slashed variant receives both prices and no loading flag. The primary button shows only
    // the current price and is the only one that shows isLoading.
    when (showSlashedPrice) {
        true -> {
            AddToCartButtonSlashedPrice(
                onClick = onClick,
                originalPrice = originalPrice,
                newPrice = price,
                buttonText = stringResource(R.string.btn_add_to_cart_slashed),
                modifier = modifier,
                enabled = isEnabled,
                showOriginalPrice = true
            )
        }

        false -> {
            PrimaryButton(
                label = stringResource(id = R.string.btn_add_to_cart, price),
                modifier = modifier,
                onClick = onClick,
                enabled = isEnabled,
                loading = isLoading
            )
        }
    }
}

//endregion
