package net.fendevik.feature.menu

/**
 * One option of a modifier group on the item details sheet. quantity is how many are chosen (0 for
 * none); priceWithCurrency is set after construction.
 */
data class UiModifierOption(
    val id: String,
    val calories: UICalories,
    val name: String,
    val price: Double,
    var quantity: Int,
    var priceWithCurrency: String,
)
