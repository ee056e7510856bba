/*
 * Bundles the gift event source with a dispatcher named for I/O, so the two can be passed together
 * as one dependency.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineDispatcher

class RemotePrimGiftDeps(
    val remotePrimGiftSource: PrimeEventMarker,
    val ioDispatcher: CoroutineDispatcher
)
