/*
 * Only bundles a MenuCallback with a CoroutineDispatcher and defines no behaviour.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineDispatcher

class MenuCouponsRepository(
    val remote: MenuCallback,
    val ioDispatcher: CoroutineDispatcher
)
