/*
 * Provides reel data and event reporting on top of a local user source, a remote reels listener
 * and an IO dispatcher. Paging builds a Pager whose factory creates a new ReelsPagingSource with
 * the given filters and spot. The pager's flow is wrapped in ReelsEventFlow and run on the IO
 * dispatcher. Event sending wraps ReelEventsEmitter in a cold flow and turns the outcome into an
 * ApiState.
 */
package net.fendevik.feature.reels

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.feature.reels.domain.model.DomainReel
import net.fendevik.feature.reels.presentation.data.ReelSpot

class ReelsRepository(
   val context: Context,
   val localUserSource: LocalUserSource,
   val remoteReelsSource: ReelsListener,
   val ioDispatcher: CoroutineDispatcher,
) {
  fun getReelsPagingData(
     categoryId: String?,
     searchQuery: String?,
     sortOrder: String?,
     spot: ReelSpot,
  ): Flow<PagingData<DomainReel>> {
    // Pages hold 15 items, and the first load also fetches 15. The next page is requested when the
    // list is within 5 items of its loaded end. With placeholders off, the list only contains
    // items that have already loaded.
    return ReelsEventFlow(
      Pager(
        config = PagingConfig(
          pageSize = 15,
          prefetchDistance = 5,
          enablePlaceholders = false,
          initialLoadSize = 15
        ),
        pagingSourceFactory = {
          ReelsPagingSource(
            context = context,
            remoteReelsSource = remoteReelsSource,
            categoryId = categoryId,
            searchQuery = searchQuery,
            sortOrder = sortOrder,
            spot = spot,
            ioDispatcher = ioDispatcher
          )
        }
      ).flow
    ).flowOn(ioDispatcher)
  }

  /** Sends the events ([ReelEventsEmitter]); a failure leaves them for the next send. */
  suspend fun sendEvent(events: List<ReelEvent>): ApiState = try {
    // The flow is cold, so collect() is what runs the emitter. flowOn moves that work onto
    // ioDispatcher.
    flow<List<ReelEvent>> { ReelEventsEmitter(this@ReelsRepository, events).emit(this) }
      .flowOn(ioDispatcher)
      .collect()
    // Returned only when sending and emitting finish without throwing. Any Exception becomes
    // Failure and carries the cause.
    ApiState.Success
  } catch (e: Exception) {
    ApiState.Failure(e)
  }
}
