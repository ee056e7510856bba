/*
 * Holds one menu list row's display data and derives two flags from it: whether the item offers
 * anything to customise and whether it counts as discounted.
 */
package net.fendevik.feature.menu

data class UiMenuListItem(
    val id: String,
    val name: String,
    val description: String,
    val price: Double,
    // The menu list data carries no availability of its own: a listed item is available.
    val isAvailable: Boolean = true,
    val image: String,
    val tags: List<MenuItemTag>,
    val calories: UICalories,
    val addOns: List<ExtraTag>?,
    val sizes: List<NameHolder>?,
    val ingredients: List<NamedQuantity>?,
    val discountPriceWithCurrency: String,
    val originalPriceWithCurrency: String,
    val originalPrice: Long,
    val haveDiscount: Boolean,
    val preparationTime: Long,
) {
    /**
     * Calories count only when the value is positive and its Int conversion is not Int.MIN_VALUE,
     * so 250.0 counts and 0.0 does not. Any non-empty ingredients, add-ons or sizes list also
     * counts.
     */
    val hasCustomization = (calories.value.toInt() != Int.MIN_VALUE && calories.value > 0.0) ||
            !ingredients.isNullOrEmpty() ||
            !addOns.isNullOrEmpty() ||
            !sizes.isNullOrEmpty()

    /**
     * This depends only on originalPrice being positive; haveDiscount is not read.
     */
    val hasDiscount = originalPrice > 0
}
