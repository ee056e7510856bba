/*
 * Gift event carrying the newly entered sender name.
 */
package net.fendevik.feature.prime

data class SenderNameChanged(
    val name: String
) : PrimeGiftEvent()
