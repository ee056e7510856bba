/*
 * Loads the attribute groups for one category id and writes the outcome into the shared home UI
 * state. A single-value flow fetches from the repository on the repository's IO dispatcher. Before
 * the fetch, onStart marks the slot. A thrown error drops the slot and reports it. A returned
 * result either replaces the slot or drops it with a navigation error. Every state change goes
 * through homeUIState.set, so each update starts from the latest value.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError

class LoadBannersCoroutine(
    private val store: AttributesGroupsStateHolder,
    private val params: AttributesGroupsType
) {
    /**
     * Suspends until the flow completes, so the state is already updated when this returns.
     */
    suspend fun load() {
        flow {
            val dataSources = store.attributesGroupsByTypeRepository
            val id = params.id
            val result = dataSources.getAttributesGroupsByType(id)
            emit(result)
        }
            .flowOn(store.attributesGroupsByTypeRepository.ioDispatcher)
            .onStart {
                // Runs before the fetch starts and passes the current map and params.id to
                // setLoadingForBannerSlot.
                store.homeUIState.set { uiStateValue ->
                    val updatedMap =
                        setLoadingForBannerSlot(uiStateValue.categorizedData, params.id)
                    uiStateValue.copy(categorizedData = updatedMap)
                }
            }
            .catchError { error ->
                store.homeUIState.set { uiStateValue ->
                    val categorizedData = uiStateValue.categorizedData
                    // Removes only this id's entry and leaves other categories' data as it is.
                    val updatedMap = categorizedData.minus(params.id)
                    uiStateValue.copy(categorizedData = updatedMap)
                }
                emitBannerErrorState(store.homeUIState, error, params)
            }
            .collect { result ->
                store.homeUIState.set { uiStateValue ->
                    when {
                        result is AttributesGroupsResult.Success -> {
                            val newCategorizedData =
                                result.data.ifEmpty { emptyList() }
                                    .toUICategories()
                            // Calling minus and then plus replaces the entry under params.id. For
                            // example, id 7 mapped to a loading marker becomes id 7 mapped to the
                            // new UI list, and other keys stay unchanged.
                            val updatedState = uiStateValue.copy(
                                categorizedData = uiStateValue.categorizedData
                                    .minus(params.id)
                                    .plus(params.id to newCategorizedData)
                            )
                            updatedState
                        }

                        else -> uiStateValue.copy(
                            categorizedData = uiStateValue.categorizedData.minus(params.id),
                            categoryNavigationEvent = updateCategoryNavigationError(
                                categoryNavigationEvent = uiStateValue.categoryNavigationEvent,
                                errorId = params.id,
                                message = UIText.StringResourceId(R.string.something_went_wrong)
                            )
                        )

                    }
                }


                when {
                    result is AttributesGroupsResult.Success && result.data.isNotEmpty() -> {
                        // This check reads the state after the update above, so the selection
                        // event fires only if this category is still the selected one. The event
                        // is launched in store.scope, so load does not wait on the emit.
                        if (store.homeUIState.get().selectedCategory == params.id) {
                            store.scope.launch {
                                store.centralizedActionEvent.emit(
                                    CentralizedActionEvent.CategorySelected(
                                        params.id
                                    )
                                )
                            }
                        }
                    }
                }
            }
    }
}
