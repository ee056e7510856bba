package net.fendevik.feature.prime

/**
 * A PrimeGiftEvent subtype; identical number, name and flag compare equal.
 */
data class SelectContactChanged(val mobileNumber: String,
                              val receiverName: String,
                              val isSelectedContact: Boolean) : PrimeGiftEvent()
