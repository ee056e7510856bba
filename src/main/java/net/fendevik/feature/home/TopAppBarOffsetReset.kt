/*
 * Sets a top app bar's height offset back to zero, fully expanding it, but only while the
 * visibility state is true.
 */
package net.fendevik.feature.home

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.State

class TopAppBarOffsetReset(
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val isVisible: State<Boolean>
) {
    suspend operator fun invoke() {
        if (isVisible.value) scrollBehavior.state.heightOffset = 0f
    }
}
