/*
 * Feeds each emitted category list into MenuViewModel's uiState, recording whether menu items are
 * known to exist.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class EmptyListCollector(
    private val viewModel: MenuViewModel,
) : FlowCollector<List<MenuCategory>> {
    override suspend fun emit(value: List<MenuCategory>) {
        // update retries its copy atomically, keeping other uiState fields intact.
        viewModel.uiState.update {
            it.copy(
                // false when items exist, otherwise left unknown
                isNoMenuItems = if (value.isNotEmpty()) false else null,
            )
        }
    }
}
