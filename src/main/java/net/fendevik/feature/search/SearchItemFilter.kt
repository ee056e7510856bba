/*
 * Keeps every item unless its partner is NOON and noon minutes are disabled.
 */
package net.fendevik.feature.search

internal class SearchItemFilter(private val viewModel: SearchViewModel) {
    
    fun filter(item: DomainSectionItemData): Boolean {
        return item.externalPartner != ExternalPartner.NOON || viewModel.noonMinutesEnabled
    }
}
