package net.fendevik.feature.order.myOrders.presentation.model

/**
 * An order's status as my orders shows it, by the one-letter code the backend reports (the codes
 * order details reads too: N new, A accepted, O out for delivery, D delivered, C cancelled,
 * T timeout, J rejected); the partner-delivery payment states have their own codes.
 */
enum class MyOrderStatus(val value: String) {
    NEW("N"),
    ACCEPTED("A"),
    OUT_FOR_DELIVERY("O"),
    DELIVERED("D"),
    CANCELLED("C"),
    TIMEOUT("T"),
    REJECTED("J"),
    PD_PENDING_PAYMENT("PP"),
    PD_PAYMENT_FAILED("PF");

    companion object {
        val statuses: List<MyOrderStatus> = entries
    }
}
