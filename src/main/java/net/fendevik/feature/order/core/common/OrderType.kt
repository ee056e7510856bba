package net.fendevik.feature.order.core.common

/**
 * How a placed order is paid and delivered; [value] is what the order-placed event reports.
 */
enum class OrderType(val value: String) {
    NORMAL("normal"),
    PREPAID("prepaid"),
    PARTNER_DELIVERY("partner_delivery")
}
