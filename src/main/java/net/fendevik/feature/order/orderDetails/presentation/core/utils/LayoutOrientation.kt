package net.fendevik.feature.order.orderDetails.presentation.core.utils

/**
 * The main axis of a row (Horizontal) or a column (Vertical) layout.
 */
internal enum class LayoutOrientation {
    Horizontal,
    Vertical,
}
