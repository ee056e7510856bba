/*
 * Pairs collection details with a response's success flag, message, status code and errors.
 */
package net.fendevik.feature.home

internal data class DomainItemCollection(
    val itemCollectionDetails: CollectionDetails,
    val errors: List<Any>,
    val isSuccess: Boolean,
    val message: String,
    val statusCode: Int,
)
