/*
 * Handles note edits for a menu item by putting the raw text into the field state and storing a
 * trimmed copy on the matching entry in the missing items.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import androidx.compose.runtime.MutableState
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail

internal class MenuItemNoteSetter(
    private val viewModel: MissingItemViewModel,
    private val menuItem: UiMenuItemDetail,
    private val noteState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(userNote: String) {
        noteState.value = userNote
        // Only the stored comment is trimmed, so the text field keeps the user's spaces while
        // typing.
        val missingItemComment = noteState.value.trim()
        val cartItem = viewModel.missingItems.value.find { it == menuItem }
        // Nothing is stored when the item isn't marked missing.
        cartItem?.missingItemComment = missingItemComment
    }
}
