/*
 * Holds a product's name, description, price with currency, quantity and length in months.
 */
package net.fendevik.feature.prime

class ProductInfo(
    val currency: String,
    val description: String,
    val quantity: Int,
    val name: String,
    val months: Int,
    val price: Double
)
