package net.fendevik.feature.grocery

/**
 * The grocery items found by a search, with the response message and status code.
 */
data class DomainGrocerySearchItemsResponse(
    val content: List<DomainGroceryItem>,
    val message: String,
    val statusCode: Int
)
