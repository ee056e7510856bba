/*
 * Gift event carrying the updated receiver mobile number string.
 */
package net.fendevik.feature.prime

data class ReceiverPhoneChanged(
    val mobileNumber: String,
) : PrimeGiftEvent()
