/*
 * Loads the attribute groups for one category near the user's stored home location and emits them
 * once to the given collector as domain items. The network fetch runs on the remote source's IO
 * dispatcher. Null fields in each response item become fixed defaults: false, Int.MIN_VALUE or an
 * empty string.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class AttributesGroupsFlowCollector(
    private val source: HomeDataSources,
    private val categoryId: Int
) {

    suspend fun collect(collector: FlowCollector<List<DomainAttributesGroupItem>>) {
        // Default coordinates are used when no home location is stored
        val latitude = source.localUserSource.getUserHomeLocation().firstOrNull()?.latitude ?: 24.74362543820987
        // Latitude and longitude each read the home-location flow separately, and each falls back
        // to its own default when nothing is stored.
        val longitude = source.localUserSource.getUserHomeLocation().firstOrNull()?.longitude ?: 46.703746033902846
        val response = withContext(
            source.remoteAttributesGroupsByTypeSource.ioDispatcher
        ) { AttributesGroupsFetcher(source.remoteAttributesGroupsByTypeSource, categoryId, latitude, longitude).fetch() }
        collector.emit(
            response.map {
                DomainAttributesGroupItem(
                    active = it.active ?: false,
                    id = it.id ?: Int.MIN_VALUE,
                    imageUrl = it.imageUrl.orEmpty(),
                    name = it.name.orEmpty(),
                    numberOfRestaurants = it.numberOfRestaurants ?: Int.MIN_VALUE
                )
            }
        )
    }
}
