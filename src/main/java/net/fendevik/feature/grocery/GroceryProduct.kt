/*
 * Holds one grocery product's id, name, price and money value.
 */
package net.fendevik.feature.grocery

class GroceryProduct(
    val id: String,
    val metadataHolder: MoneyValue,
    val name: String,
    val price: Double
)
