/*
 * Holds the list of vertical tabs as one domain-level value.
 */
package net.fendevik.feature.home

data class DomainVerticalTabs(
    val verticalTabs: List<DomainVerticalTab>
)
