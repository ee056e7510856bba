package net.fendevik.feature.grocery

/**
 * Applies the stored item quantities to the current search results.
 * Items without a stored quantity get a quantity of 0.
 */
class QuantityMerger {
    
    fun mergeItemQuantities(
        itemQuantities: Map<String, Int>,
        currentSearchList: List<UIGroceryItem>
    ): List<UIGroceryItem> {
        // With quantities {a=2}, item a at 2 is kept as is and item b at 3 is copied with quantity
        // 0. Order is preserved.
        val updatedList = currentSearchList.map { item ->
            val quantity = itemQuantities[item.getItemId()] ?: 0
            // Reuse the existing item when its quantity is already up to date
            item.takeIf { it.quantity == quantity } ?: item.copy(quantity = quantity)
        }
        return updatedList
    }
}
