package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds the remote view state and a dispatcher; the menu of a branch is read through it.
 */
class MenuRepository(
    val remote: MenuViewState,
    val ioDispatcher: CoroutineDispatcher
) {
    /** The whole menu of one restaurant branch (one request), fetched on [ioDispatcher]. */
    fun getAllPagesOfOneMenuAsFlow(menuId: Int, branchId: Int): Flow<MessageContent> =
        flow { MenuListMappingContinuation.continuation(menuId, branchId, this@MenuRepository, this) }
            .flowOn(ioDispatcher)
}
