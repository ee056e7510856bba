/*
 * Loads the item collection for the user's stored home location and emits one domain result to the
 * given collector. The remote fetch runs on the remote source's IO dispatcher.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

import net.fendevik.feature.home.data.remote.dto.itemCollection.ItemCollectionDetails

internal class ItemCollectionFlow(private val owner: ItemCollectionDependencies) {

    suspend operator fun invoke(collector: FlowCollector<DomainItemCollection>) {
        val userHomeLocation = owner.localUserSource.getUserHomeLocation().firstOrNull()
        // When no location is stored, fixed fallback coordinates are used, so the fetch still
        // runs.
        val lat = userHomeLocation?.latitude ?: 24.74362543820987
        val lng = owner.localUserSource.getUserHomeLocation().firstOrNull()?.longitude ?: 46.703746033902846
        val dto = with(owner.remoteItemCollectionSource) {
            withContext(this.ioDispatcher) {
                OfferDetailsFetch(this@with,lat,lng)()
            }
        }
        // When details are absent, a default ItemCollectionDetails is converted instead.
        val items = dto.itemCollectionDetails?.let {
            it.toDomainItemCollection()
        } ?: ItemCollectionDetails().toDomainItemCollection()

        // Absent response fields become empty or false defaults; a missing statusCode becomes
        // Int.MIN_VALUE.
        val result = DomainItemCollection(
            items,
            errors = dto.errors ?: listOf(),
            isSuccess = dto.isSuccess ?: false,
            message = dto.message ?: "",
            statusCode = dto.statusCode ?: Int.MIN_VALUE
        )
        collector.emit(result)
    }
}
