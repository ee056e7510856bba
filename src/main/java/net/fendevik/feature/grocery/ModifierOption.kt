/*
 * Holds a modifier option's fixed id, calories, name and price, plus a quantity and a formatted
 * price that can be changed.
 */
package net.fendevik.feature.grocery

data class ModifierOption(
    val id: String,
    val calories: Double,
    val name: String,
    val price: Double,
    var quantity: Int,
    var priceWithCurrency: String,
) {
    override fun toString(): String {
        return "UIModifierOption(id=$id, calories=$calories, name=$name, price=$price, quantity=$quantity, priceWithCurrency=$priceWithCurrency)"
    }
}
