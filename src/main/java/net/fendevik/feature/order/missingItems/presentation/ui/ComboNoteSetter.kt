/*
 * Handles note edits for a combo item by putting the raw text into the field state and storing a
 * trimmed copy on the matching selected item.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import androidx.compose.runtime.MutableState
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem

internal class ComboNoteSetter(
    private val viewModel: MissingItemViewModel,
    private val comboItem: UiComboItem,
    private val noteState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(userNote: String) {
        noteState.value = userNote
        // Only the stored comment is trimmed, so the text field keeps the user's spaces while
        // typing.
        val missingItemComment = noteState.value.trim()
        val cartItem = viewModel.selectedMissingItems.value.find { it == comboItem }
        // Nothing is stored when the item isn't selected.
        cartItem?.missingComment = missingItemComment
    }
}
