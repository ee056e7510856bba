/*
 * Wraps grocery category content with the response message and numeric status code.
 */
package net.fendevik.feature.grocery

data class DomainGroceryCategoriesResponse(
    val content: DomainGroceryCategoriesContent,
    val message: String,
    val statusCode: Int
)
