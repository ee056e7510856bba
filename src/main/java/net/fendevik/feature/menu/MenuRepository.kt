package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only holds the remote view state and a dispatcher; it has no methods.
 */
class MenuRepository(
    val remote: MenuViewState,
    val ioDispatcher: CoroutineDispatcher
)
