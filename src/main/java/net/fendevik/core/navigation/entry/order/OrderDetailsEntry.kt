/*
 * Serializable holder for one order-info string, plus a key constant naming that property.
 */
package net.fendevik.core.navigation.entry.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailsEntry(val orderInfo: String) {
    companion object {
        const val KEY_ORDER_INFO = "orderInfo"
    }
}
