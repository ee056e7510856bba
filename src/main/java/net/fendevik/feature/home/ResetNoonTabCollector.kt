/*
 * Handles a tab flow error in two steps. First it turns off setIsNoonVerticalTabEnabled in local
 * user storage, then it publishes a copy of the current state holding that error with verticalTabs
 * emptied.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

internal class ResetNoonTabCollector(private val owner: VerticalTabAnalyticsHandler) {
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        error: FendevikError,
    ) {
        owner.localUserSource.setIsNoonVerticalTabEnabled(false)
        owner.updateState(
            owner.getCurrentState().copy(
                error = error,
                verticalTabs = emptyList(),
            )
        )
    }
}
