/*
 * Holds the base URL, the relative request paths and the parameter names for payment calls. The
 * paths carry no leading slash and BASE_URL ends in one, so joining them gives a single slash.
 */
package net.fendevik.core.payment.common

object EndPoints {
    const val BASE_URL = "https://jsonplaceholder.org/"
    const val POSTS = "posts"
    const val DIVISION = "division"
    const val PAYMENT_METHODS = "payment-middleware/api/payment-methods"
    const val PAYMENT_METHODS_V4 = "new-order/api/v4/payment-methods"

    const val SAVE_CARD = "payment-middleware/api/payment-methods/save-card"

    const val PAY_WITH_PAYMENT_METHODS = "payment-middleware/api/pay"

    const val SUBSCRIPTION = "payment-middleware/api/Subscription"

    /**
     * These two are parameter names, not paths.
     */
    const val RESTAURANT_ID = "restaurantId"
    const val SAVED_CARD_ID = "savedCardId"
    const val DELETE_CARD = "payment-middleware/api/payment-methods/card"
}
