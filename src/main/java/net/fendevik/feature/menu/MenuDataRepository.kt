/*
 * Bundles the remote source, used by DelayedEmitter, with a coroutine dispatcher.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineDispatcher

class MenuDataRepository(
    val remote: MenuMarker,
    val ioDispatcher: CoroutineDispatcher
)
