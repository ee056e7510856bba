/*
 * Wraps a single url string with data-class equality and copying.
 */
package net.fendevik.feature.menu

data class DomainDeepLink(
    val url: String
)
