/*
 * Serializable entry carrying a plan's integer id, Double price and name, all required.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class PrimeGiftEntry(
    val planId: Int,
    val price: Double,
    val planName: String,
) {
    /**
     * Each key string equals the name of the property it labels.
     */
    companion object {
        const val PLAN_ID_ARGUMENT_KEY = "planId"
        const val PRICE_ARGUMENT_KEY = "price"
        const val PLAN_NAME_KEY = "planName"
    }
}
