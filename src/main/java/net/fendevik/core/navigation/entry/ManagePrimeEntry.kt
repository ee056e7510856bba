/*
 * Declares a serializable value holding two required strings, with companion constants spelling
 * out each property name.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class ManagePrimeEntry(
    val recurring: String,
    val currency: String,
) {
    companion object {
        const val RECURRING = "recurring"
        const val CURRENCY = "currency"
    }
}
