/*
 * Expands the top app bar fully by setting its scroll height offset back to zero.
 */
package net.fendevik.feature.home

import androidx.compose.material3.TopAppBarScrollBehavior
import kotlinx.coroutines.CoroutineScope

class ResetTopBarHeightAction(private val behavior: TopAppBarScrollBehavior) {

    suspend operator fun invoke(scope: CoroutineScope) {
        behavior.state.heightOffset = 0f
    }

}
