/*
 * Wraps a DomainExternalItem as an AbstractPlaceholder, the type DomainSectionItemData holds.
 */
package net.fendevik.feature.search

internal data class External(
    val data: DomainExternalItem
) : AbstractPlaceholder()
