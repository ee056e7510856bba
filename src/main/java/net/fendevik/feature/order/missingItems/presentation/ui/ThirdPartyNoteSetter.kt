/*
 * Handles note edits for a third-party order by putting the raw text into the field state and
 * storing a trimmed copy on the matching entry in the pending items.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import androidx.compose.runtime.MutableState
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails

internal class ThirdPartyNoteSetter(
    private val viewModel: MissingItemViewModel,
    private val thirdPartyOrder: UiThirdPartyOrderDetails,
    private val noteState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(userNote: String) {
        noteState.value = userNote
        // Only the stored comment is trimmed, so the text field keeps the user's spaces while
        // typing.
        val missingItemComment = noteState.value.trim()
        val cartItem = viewModel.pendingItems.value.find { it == thirdPartyOrder }
        // Nothing is stored when the order isn't among the pending items.
        cartItem?.missingItemComment = missingItemComment
    }
}
