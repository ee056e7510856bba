package net.fendevik.feature.reels

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.feature.reels.presentation.data.ReelSpot

class ReelsRepository(
   val context: Context,
   val localUserSource: LocalUserSource,
   val remoteReelsSource: ReelsListener,
   val ioDispatcher: CoroutineDispatcher,
) {
  fun pagedReels(
     categoryId: String,
     searchQuery: String,
     sortOrder: String,
     spot: ReelSpot,
  ): Flow<PagingData<ReelsUiModel>> {
    // Pages of 15 items are loaded. A new load starts when the list is 5 items from its end, and
    // without placeholders the list holds only loaded reels.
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
            reelsSource = remoteReelsSource,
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
}
