/*
 * Loads the partner and its menu categories for the user's saved home location and emits the
 * result once into the given collector. The location is read from the local user source, and the
 * remote call runs on that source's own dispatcher. The response is then mapped to domain types.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

class PartnerMenuFlow(
    private val viewModel: HomeDependencies,
) {
    suspend operator fun invoke(collector: FlowCollector<DomainPartnerWithMenuCategories>) {
        // Fallback coordinates are used when no home location is saved
        val lat = viewModel.localUserSource.getUserHomeLocation().firstOrNull()?.latitude
            ?: 24.74362543820987
        val lng = viewModel.localUserSource.getUserHomeLocation().firstOrNull()?.longitude
            ?: 46.703746033902846
        // withContext returns to the collector's context before emit, as Flow requires emission
        // from the collecting context.
        val response = withContext(viewModel.remotePartnerWithMenuCategoriesSource.ioDispatcher) {
            viewModel.remotePartnerWithMenuCategoriesSource.getPartnerWithMenuCategories(lat, lng)
        }
        collector.emit(
            value = DomainPartnerWithMenuCategories(
                categories = response
                    .categories
                    ?.map {
                        // Missing fields become empty strings, and a missing index becomes
                        // Int.MIN_VALUE; a null categories list stays null.
                        DomainCategory(
                            categoryId = it.categoryId.orEmpty(),
                            categoryIndex = it.categoryIndex ?: Int.MIN_VALUE,
                            categoryName = it.categoryName.orEmpty(),
                            image = it.image.orEmpty()
                        )
                    },
                partner = response.partner?.let {
                    it.toDomainRestaurant()
                },
                partnerName = response.partnerName
            )
        )
    }
}
