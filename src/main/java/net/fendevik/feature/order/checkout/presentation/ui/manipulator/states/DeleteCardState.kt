/*
 * Holds a delete-card request's state; isSuccessful defaults to null, which is a separate value
 * from false.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.states

data class DeleteCardState(
    val isLoading: Boolean = false,
    val isSuccessful: Boolean? = null,
    val error: String? = null
)
