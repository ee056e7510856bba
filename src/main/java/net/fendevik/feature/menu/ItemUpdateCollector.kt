package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Puts a fetched restaurant share link into the menu's state. */
class ItemUpdateCollector(private val viewModel: MenuViewModel) : FlowCollector<DomainDeepLink> {
    override suspend fun emit(value: DomainDeepLink) {
        // Only the deep-link url is written into the state, and all other fields keep their latest
        // values.
        viewModel.uiState.update { it.copy(deepLink = value.url) }
    }
}
