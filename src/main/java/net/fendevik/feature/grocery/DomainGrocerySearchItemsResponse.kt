package net.fendevik.feature.grocery

/**
 * content is untyped, so callers must check each element's type.
 */
data class DomainGrocerySearchItemsResponse(
    val content: List<*>,
    val message: String,
    val statusCode: Int
)
