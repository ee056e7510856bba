package net.fendevik.feature.home

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

import net.fendevik.core.common.extensions.catchError

internal class PartnerMenuCategoriesLoader(
    private val stateHolder: PartnerMenuStateHolder
) {
    suspend fun load() {
        stateHolder.partnerWithMenuCategoriesRepository
            .getPartnerWithMenuCategories()
            .flowOn(stateHolder.partnerWithMenuCategoriesRepository.ioDispatcher)
            .onStart { ResetHomeStateAction(stateHolder)() }
            .catchError { ErrorEventHandler(it, stateHolder).invoke() }
            .collect(
                HomeDataCollector(
                    stateHolder
                )
            )
    }
}
