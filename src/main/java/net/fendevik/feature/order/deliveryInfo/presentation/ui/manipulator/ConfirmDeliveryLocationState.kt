package net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator

/**
 * The defaults mean no items, no error and not loading.
 */
data class ConfirmDeliveryLocationState(
    val items: List<Any>? = null,
    val error: String? = null,
    val isLoading: Boolean = false
)
