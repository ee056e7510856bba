/*
 * Holds a collection's header styling and an untyped, nullable list of items.
 */
package net.fendevik.feature.home

data class DomainDataItemCollectionDetails(
    val backgroundColor: String,
    val headerImage: String,
    val headerTitle: String,
    val items: List<Any?>
)
