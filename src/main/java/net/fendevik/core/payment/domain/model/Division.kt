package net.fendevik.core.payment.domain.model

/**
 * The business line a payment belongs to. Payment methods, saved-card choices and card storage are
 * kept per division; [divisionName] is the key sent to the payment service and used for the stored
 * selection.
 */
enum class Division(val divisionName: String) {
    ORDER("Order"),
    ORDER_NOON("OrderNoon"),
    CHARITY_ORDER("CharityOrder"),
    CHARITY_ORDER_NOON("CharityOrderNoon"),
    PRIME("Prime"),
    RECURRING_PRIME("RecurringPrime"),
    SIDE_MENU("SideMenu"),
    WALLET("Wallet"),
}
