/*
 * Wraps a cart item so it can be swiped only from end to start to delete it. The item sits in a
 * flat, full-width card on the primary background, and deleteActionContent is drawn behind it as
 * the row moves aside. The dismiss state passes each proposed value to handleDismiss. It calls
 * onSwipedToDelete when the value becomes DismissedToStart and accepts every change. A swipe must
 * pass half the row width to count.
 */
package net.fendevik.feature.order.cart.presentation.ui.components.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CartItemSwipeToDelete(
    modifier: Modifier,
    onSwipedToDelete: () -> Unit,
    content: @Composable () -> Unit,
) {
    // confirmStateChange runs on each target value before the state settles; returning false would
    // snap the row back.
    val state = rememberDismissState(
        confirmStateChange = { handleDismiss(onSwipedToDelete, it) }
    )
    SwipeToDismiss(
        state = state,
        modifier = modifier,
        directions = setOf(DismissDirection.EndToStart),
        dismissThresholds = ::dismissThreshold,
        background = { deleteActionContent() },
        dismissContent = {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(0.dp),
                backgroundColor = EvolvTheme.colors.bg.primary.default,
                border = null,
                elevation = 0.dp
            ) {
                content()
            }
        }
    )
}

/**
 * Always returns true, so each state change is accepted. The callback fires only for
 * DismissedToStart, which is the one dismissal that the EndToStart direction set allows.
 */
private fun handleDismiss(onSwipedToDelete: () -> Unit, dismissValue: DismissValue): Boolean {
    if (dismissValue == DismissValue.DismissedToStart) {
        onSwipedToDelete()
    }
    return true
}

/**
 * With a 0.5 fraction on a 360dp-wide row, letting go past 180dp dismisses the item, and letting
 * go short of that springs it back.
 */
@ExperimentalMaterialApi
private fun dismissThreshold(direction: DismissDirection): ThresholdConfig = FractionalThreshold(0.50f)
