/*
 * Streams the local active-orders count into BadgeCountCollector, and flow errors are dropped by
 * FlowErrorHandler.
 */
package net.fendevik.feature.main

import net.fendevik.core.common.extensions.catchError

internal suspend fun MainViewModel.ActiveOrdersObserver() {
    localUserSource.getActiveOrdersCount().catchError { FlowErrorHandler() }.collect(BadgeCountCollector(this))
}
