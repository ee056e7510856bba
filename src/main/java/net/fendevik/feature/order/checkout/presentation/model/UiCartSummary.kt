/*
 * Holds cart totals as text; the Triple's Double also keeps the total as a number.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiCartSummary(
    val subTotal: Pair<String, String?>,
    val deliveryCharge: Pair<String, String?>,
    val totalAmount: Triple<String, String?, Double>,
    val savedAmount: String,
    val vatAmount: String,
)
