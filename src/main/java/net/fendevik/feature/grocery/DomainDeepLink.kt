/*
 * Wraps a deep link as its URL string.
 */
package net.fendevik.feature.grocery

data class DomainDeepLink(
    val url: String,
)
