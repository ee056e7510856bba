/*
 * Suspend effect that reports changes to the app bar's expanded flag and remembers the last value
 * between runs. While the bar is expanded, it resets the bar's height offset to zero.
 */
package net.fendevik.feature.home

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class TopAppBarCollapseEffect(
    private val onExpandedChange: (Boolean) -> Unit,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val previousExpanded: MutableState<Boolean?>,
    private val isExpanded: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isExpanded = isExpanded.value
        // While previousExpanded is null, no change is reported. For example, going from null to
        // true only records true.
        if (previousExpanded.value != null && previousExpanded.value != isExpanded) {
            onExpandedChange(isExpanded)
        }
        previousExpanded.value = isExpanded
        if (isExpanded) {
            scrollBehavior.state.heightOffset = 0f
        }
    }
}
