/*
 * Immutable snapshot of a save-to-favourite action's loading flag, outcome and error message; a
 * null outcome means no result yet.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state

data class SaveToFavouriteState(
    val isLoading: Boolean = false,
    val isSuccessful: Boolean? = null,
    val error: String? = null
)
