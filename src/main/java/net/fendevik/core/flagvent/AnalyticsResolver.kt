/*
 * Supplies a FendevikAnalytics on each call by resolving it through Koin: from the worker's own
 * scope when it is a KoinScopeComponent, otherwise from the root scope.
 */
package net.fendevik.core.flagvent

import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.worker.FendevikEventsWorker
import org.koin.core.component.KoinScopeComponent

internal class AnalyticsResolver(
    private val worker: FendevikEventsWorker
) : () -> FendevikAnalytics {

    override fun invoke(): FendevikAnalytics = if (worker is KoinScopeComponent) {
        worker.scope.get()
    } else worker.getKoin().scopeRegistry.rootScope.get()
}
