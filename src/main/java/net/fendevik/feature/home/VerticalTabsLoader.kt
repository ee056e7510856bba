/*
 * Runs the repository's vertical tabs flow in the state holder's scope, passing each emission to
 * VerticalTabsCollector and any caught error to ResetNoonTabCollector.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

/**
 * Collects the vertical home tabs into the state holder.
 */
internal class VerticalTabsLoader(
    private val stateHolder: VerticalTabAnalyticsHandler,
) {
    suspend fun collect() {
        return stateHolder.run {
            verticalHomeTabsRepository.verticalTabsFlow()
                .onStart { }
                .catchError { ResetNoonTabCollector(this@run)(this, it) }
                .collect(VerticalTabsCollector(this@run))
        }
    }
}
