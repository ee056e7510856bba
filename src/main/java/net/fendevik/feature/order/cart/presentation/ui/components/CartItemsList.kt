/*
 * Renders the cart as a lazy vertical list. Each item sits in a swipe-to-delete wrapper, and every
 * user action on an item becomes a CartEvents value passed to the single onEvent callback. When
 * isBottomAligned is true, the list uses BottomAlignedLastItemArrangement and appends a footer
 * with an optional add-item button and an editable note. The note text is not stored here: it
 * arrives as userNote, and edits go back up as UpdateUserNote events.
 */
package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.core.ui.BottomAlignedLastItemArrangement
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.ui.components.item.CartItem
import net.fendevik.feature.order.cart.presentation.ui.components.item.CartItemSwipeToDelete
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartEvents

@Composable
internal fun CartItemsList(
    modifier: Modifier = Modifier,
    cartItems: List<UiCartItem>,
    userNote: String,
    showAddItem: Boolean,
    isBottomAligned: Boolean = true,
    onEvent: (CartEvents) -> Unit,
    addItemClicked: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Set from the note field's focus changes reported by the footer; rememberSaveable keeps the
    // value when the activity is recreated.
    var showingKeyboard: Boolean by rememberSaveable { mutableStateOf(false) }
    val verticalArrangement = if (isBottomAligned) {
        BottomAlignedLastItemArrangement
    } else {
        Arrangement.Top
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap anywhere on the list clears focus, which ends note editing. Keying
                // pointerInput on Unit keeps the same gesture detector across recompositions.
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus()
                    },
                )
            },
        verticalArrangement = verticalArrangement,
    ) {
        // Each key joins the index and the item position, so index 2 with position 5 gives "2.5".
        // Because the index is part of the key, removing an earlier item changes the keys of every
        // item after it.
        itemsIndexed(
            items = cartItems,
            key = { index, item -> "$index.${item.position}" },
        ) { index, cartItem ->
            CartItemSwipeToDelete(
                onSwipedToDelete = { onEvent(CartEvents.RemoveCartItem(cartItem)) },
                modifier = Modifier.animateItem()
            ) {
                CartItem(
                    item = cartItem,
                    onIncrease = { onEvent(CartEvents.IncreaseItemQuantity(cartItem)) },
                    onDecrease = { onEvent(CartEvents.DecreaseItemQuantity(cartItem)) },
                    onRemove = { onEvent(CartEvents.RemoveCartItem(cartItem)) },
                    onImageClicked = { onEvent(CartEvents.CartItemImageClicked(cartItem)) },
                )
            }
            // Dividers go only between items. With three items lastIndex is 2, so items 0 and 1
            // get a divider below them and the last item gets none.
            if (index < cartItems.lastIndex) {
                Divider(thickness = 0.5.dp, color = EvolvTheme.colors.border.default)
            }
        }

        // The footer exists only in bottom-aligned mode; with Arrangement.Top, neither the note
        // nor the add-item button is shown.
        if (isBottomAligned) {
            item {
                // onDone clears focus first, then sends the current userNote again, so the note is
                // submitted even if it has not changed.
                CartItemsListFooter(
                    showAddItem = showAddItem,
                    addItemClicked = addItemClicked,
                    userNote = userNote,
                    onDone = {
                        focusManager.clearFocus()
                        onEvent(CartEvents.UpdateUserNote(userNote))
                    },
                    onFocusChanged = { showingKeyboard = it },
                    onNoteChanged = { onEvent(CartEvents.UpdateUserNote(it)) },
                )
            }
        }
    }
}

/**
 * Lays out the footer as a full-width column with horizontal padding: an optional add-item button
 * above the note field.
 */
@Composable
private fun CartItemsListFooter(
    showAddItem: Boolean,
    addItemClicked: () -> Unit,
    userNote: String,
    onDone: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onNoteChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = EvolvTheme.spacing.rabbit),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The extra spacer and the end-aligned button appear together, and only when showAddItem
        // is true.
        if (showAddItem) {
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.koala))
            Button(
                onClick = addItemClicked,
                label = stringResource(id = R.string.add_item),
                style = ButtonProperties.Style.OnMaterial,
                size = ButtonProperties.Size.Small,
                modifier = Modifier.align(Alignment.End)
            )
        }

        // The note field is always shown. This spacer separates it from the button when there is
        // one, or from the last list item when there is not.
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.rabbit))
        CartNote(
            note = userNote,
            onDoneClicked = onDone,
            onFocusChanged = onFocusChanged,
            onNoteValueChange = onNoteChanged,
        )
    }
}
