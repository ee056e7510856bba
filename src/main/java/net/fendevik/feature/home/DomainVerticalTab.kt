/*
 * Carries one vertical tab's display and navigation data; its two color lists have unchecked
 * element types.
 */
package net.fendevik.feature.home

data class DomainVerticalTab(
    val backgroundColor: List<*>,
    val expandedTabLineColor: List<*>,
    val verticalTabType: VerticalTabType,
    val imageUrl: String,
    val name: String,
    val navigationType: NavigationType,
    val id: Int
)
