package net.fendevik.feature.prime

/**
 * A PrimeHelpers subtype; identical number, name and flag compare equal.
 */
data class SelectContactChanged(val mobileNumber: String,
                              val receiverName: String,
                              val isSelectedContact: Boolean) : PrimeHelpers()
