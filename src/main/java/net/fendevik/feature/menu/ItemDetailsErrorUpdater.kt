package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import net.fendevik.core.common.data.FendevikError

class ItemDetailsErrorUpdater(
    private val viewModel: MenuItemDetailsSheetViewModel,
) : suspend (FlowCollector<MenuMessage>, FendevikError) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<MenuMessage>,
        error: FendevikError,
    ) {
        // A single update stops loading, sets the error and drops menuItemDetails, so no state
        // pairs the error with an old response.
        viewModel.menuState.update { it.copy(isLoading = false, error = error, menuItemDetails = null) }
    }
}
