/*
 * Holds what the attribute-group state logic needs: the data source, analytics, read and write
 * access to the home screen state, and a coroutine scope.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics

internal class AttributesGroupsStateHolder(
    val attributesGroupsByTypeRepository: HomeDataSources,
    val analytics: FendevikAnalytics,
    val updateState: (HomeScreenState) -> Unit,
    val getCurrentState: () -> HomeScreenState,
    val viewModelScope: CoroutineScope
)
