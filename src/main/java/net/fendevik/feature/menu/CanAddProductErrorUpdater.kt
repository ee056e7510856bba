package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class CanAddProductErrorUpdater(private val viewModel: MenuItemDetailsSheetViewModel) : suspend (FlowCollector<Boolean>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, e: FendevikError) {
        // One atomic update of menuState clears both isLoading and menuItemDetails, so no reader
        // sees only one of them reset.
        viewModel.menuState.update {
            it.copy(
                isLoading = false,
                menuItemDetails = null
            )
        }
    }
}
