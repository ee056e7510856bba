package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class CanAddProductErrorUpdater(private val viewModel: MenuItemDetailsSheetViewModel) : suspend (FlowCollector<Boolean>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, e: FendevikError) {
        // One atomic update of menuState clears both isLoading and menuItemDetails and sets the
        // error, so no reader sees only part of it.
        viewModel.menuState.update {
            it.copy(
                isLoading = false,
                error = e,
                menuItemDetails = null
            )
        }
    }
}
