package net.fendevik.feature.grocery

data class UIGroceryItem(
    val description: String,
    val image: String,
    val index: Int,
    private val itemId: String,
    private val itemName: String,
    val originalPrice: Double,
    val discountPrice: Double,
    val isHaveValidDiscount: Boolean,
    val discountPriceWithCurrency: String,
    val originalPriceWithCurrency: String,
    val quickAdd: Boolean,
    val quantity: Int,
    val tags: List<GroceryTag>,
    val isPlus18Item: Boolean,
    val preparationTimeInMinutes: Long,
    val isHasPreparationTime: Boolean
) {
    // Read as fields by the grid's Java click actions: the id handed to the remove and select
    // callbacks, availability (the catalogue carries no per-item flag, so every listed item is
    // available), and whether an add first asks for confirmation (age-restricted items).
    @JvmField
    val id: String = itemId

    @JvmField
    val isAvailable: Boolean = true

    @JvmField
    val hasOptions: Boolean = isPlus18Item

    /**
     * Exposes the private itemId; copies made with copy() still carry it.
     */
    fun getItemId(): String {
        return itemId
    }

    fun getItemName(): String {
        return itemName
    }

    companion object {
        /**
         * Every other field, the private id and name included, stays as in item.
         */
        fun withQuantity(quantity: Int, item: UIGroceryItem): UIGroceryItem {
            return item.copy(quantity = quantity)
        }
    }
}
