/*
 * Serializable holder for one order-detail string, with a key constant equal to its property name.
 */
package net.fendevik.core.navigation.entry.order

import kotlinx.serialization.Serializable

@Serializable
data class MissingItemsEntry(val missingItemsOrderDetail: String) {
    companion object {
        const val KEY_MISSING_ITEMS_ORDER_DETAIL = "missingItemsOrderDetail"
    }
}
