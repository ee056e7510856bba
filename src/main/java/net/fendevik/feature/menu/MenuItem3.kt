package net.fendevik.feature.menu

data class MenuItem3(
    val itemId: String,
    val itemName: String,
    val description: String,
    val price: Double,
    val isAvailable: Boolean,
    val image: String,
    val tags: ArrayList<Tag>,
    val calories: UICalories,
    val addOns: ArrayList<AddOn3>?,
    val sizes: ArrayList<Size3>?,
    val ingredients: List<Ingredient3>?,
    val discountPriceWithCurrency: String,
    val originalPriceWithCurrency: String,
    val originalPrice: Long,
) {
    /**
     * Counts as customizable when calories are positive or any ingredients, add-ons or sizes
     * exist; null lists count as empty.
     */
    val hasCustomization = (calories.value.toInt() != Int.MIN_VALUE && calories.value > 0.0) ||
            !ingredients.isNullOrEmpty() ||
            !addOns.isNullOrEmpty() ||
            !sizes.isNullOrEmpty()

    /**
     * Zero or a negative original price means no discount.
     */
    val hasDiscount = originalPrice > 0
}
