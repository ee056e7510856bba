package net.fendevik.core.payment.data.remote.dto.request

/**
 * The payment type a subscription request sends, as its number.
 */
enum class PaymentType(val num: Int) {
    NON(0),
    SAVED_CARD(1),
}
