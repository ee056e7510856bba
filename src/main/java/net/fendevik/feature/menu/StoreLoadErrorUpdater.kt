/*
 * Handles errors in the store load flow: it ends loading, stores the error, and clears storeInfo
 * and storeMenu so the state keeps no store data.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

class StoreLoadErrorUpdater(private val stateHolder: MenuViewModel) : suspend (FlowCollector<Nothing>, FendevikError) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Nothing>, error: FendevikError) {
        stateHolder.uiState.update {
            it.copy(
                isLoading = false,
                storeInfoError = error,
                storeInfo = null,
                storeMenu = null,
            )
        }
    }
}
