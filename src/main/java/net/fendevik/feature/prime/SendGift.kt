/*
 * Gift event carrying the chosen plan id, amount, receiver mobile number, sender and message.
 */
package net.fendevik.feature.prime

data class SendGift(
    val planId: Int,
    val amount: Double,
    val receiverMobileNumber: String,
    val sender: String,
    val message: String
) : PrimeGiftEvent()
