/*
 * Gift event carrying the changed message text as msg.
 */
package net.fendevik.feature.prime

data class MessageChanged(
    val msg: String,
) : PrimeGiftEvent()
