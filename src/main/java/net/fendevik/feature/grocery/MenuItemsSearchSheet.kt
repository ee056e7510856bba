/*
 * Shows the menu-item search content inside a bottom sheet while isVisible is true, plus a
 * separate age-confirmation sheet. The search content receives the same remembered state holders
 * this function reads: the query text, the selected item and the flag that opens the confirmation
 * sheet. Confirming submits the selected item, closes the confirmation sheet and calls onDismiss.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
fun MenuItemsSearchSheet(
    isVisible: Boolean,
    showPrices: Boolean,
    showImages: Boolean,
    showDiscounts: Boolean,
    showBadges: Boolean,
    isDisabled: Boolean,
    isLoading: Boolean,
    searchMenuList: List<UIGroceryItem>,
    onSearchQueryChange: (String) -> Unit = {},
    onDismissRequest: (() -> Unit)? = null,
    onGroceryItemClicked: (UIGroceryItem) -> Unit,
    onItemSubmit: ((UIGroceryItem) -> Unit)? = null,
    onAddClick: ((UIGroceryItem) -> Unit)? = null,
    onRemoveClick: ((UIGroceryItem) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) {

    // These holders survive recomposition, and the query is reset to empty each time the sheet
    // hides.
    val searchState = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val isSheetOpen = remember { mutableStateOf(false) }
    val selectedItem = remember { mutableStateOf<UIGroceryItem?>(null) }

    // Runs on first composition and on every change of isVisible. When visible it focuses the
    // search field; when hidden it clears focus, hides the keyboard and empties the query, so the
    // next opening starts blank.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            focusRequester.requestFocus()
        } else {
            focusManager.clearFocus()
            keyboardController?.hide()
            searchState.value = ""
        }
    }

    if (isVisible) {
        FendevikBottomSheet(
            EvolvTheme.colors.bg.primary.default,
            onDismissRequest,
            true,
            true,
            PaddingValues(
                top = EvolvTheme.spacing.deer,
                bottom = EvolvTheme.spacing.cow
            ),
            Arrangement.Center,
            null,
        ) {
            MenuItemsSearchContent(
                showPricesRequested = showPrices,
                itemsList = searchMenuList,
                showImagesRequested = showImages,
                onClose = onDismissRequest,
                onFocusRequest = focusRequester,
                onSearchFn = onSearchQueryChange,
                searchText = searchState,
                isLoading = isLoading,
                isDisabled = isDisabled,
                showDiscounts = showDiscounts,
                showBadges = showBadges,
                onAddToCartFn = onItemSubmit,
                onGroceryItemClickFn = onGroceryItemClicked,
                onAddClick = onAddClick,
                onRemoveClick = onRemoveClick,
                selectedItem = selectedItem,
                isSheetOpen = isSheetOpen
            )
        }
    }

    // Composed whatever isVisible is, so it can stay up after the search sheet hides. It is shown
    // only while the flag is set and showBadges is false.
    AgeConfirmationBottomSheet(
        isVisible = isSheetOpen.value && !showBadges,
        onDismiss = { isSheetOpen.value = false },
        onConfirm = {
            selectedItem.value?.let {
                // Nothing is submitted when no item is selected or onItemSubmit is null, but the
                // flag is still cleared and onDismiss still called.
                onItemSubmit?.invoke(it)
            }
            isSheetOpen.value = false
            onDismiss?.invoke()
        },
        onCancel = {
            isSheetOpen.value = false
        }
    )

}
