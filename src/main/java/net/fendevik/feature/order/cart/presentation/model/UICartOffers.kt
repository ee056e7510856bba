/*
 * Cart offer states; the two threshold cases carry a display string and a numeric amount.
 */
package net.fendevik.feature.order.cart.presentation.model

sealed interface UICartOffers {
    object ReadyToOrder : UICartOffers

    class FreeDeliveryNotReached(val remainingAmount: String,val amount: Float) : UICartOffers

    class MinimumOrderNotReached(val remainingAmount: String,val amount: Float) : UICartOffers

    object EligibleForFreeDelivery : UICartOffers
}
