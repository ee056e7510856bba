/*
 * Grocery items response holding one main category, plus its message and status code.
 */
package net.fendevik.feature.grocery

data class DomainGroceryItemsResponse(
    val content: DomainMainCategory,
    val message: String,
    val statusCode: Int
)
