/*
 * Draws the Prime gift card: a shimmer while loading, otherwise a PrimeComponent with text, gift
 * icon and click handler. A click sends two side effects through onGiftClick. The first is
 * LocationDependencies.giftClick, and the second asks for the gift plans sheet to become visible.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class PrimeGiftCardContent(
    private val onGiftClick: (PrimeSideEffect) -> Unit,
) {

    @Composable
    fun AnimatedContentScope.Content(isLoading: Boolean) {
        // isLoading is AnimatedContent's target state, so this branch is what gets animated.
        if (isLoading) {
            BaseShimmer { GiftShimmerContent(it) }
        } else {
            val title = stringResource(id = R.string.lbl_gift_a_friend)
            val description = stringResource(R.string.lbl_prime_gift_desc)
            val action = stringResource(R.string.lbl_open_prime_gift)
            val painter = painterResource(R.drawable.ic_prime_gift_icon)

            // Padding comes after size, so it insets the 132dp box instead of enlarging it,
            // leaving 116dp by 128dp. Clip follows padding, so only that inner area gets rounded
            // corners.
            val modifier = Modifier
                .size(132.dp)
                .padding(
                    start = 0.dp, top = 4.dp, end = 16.dp, bottom = 0.dp
                )
                .clip(RoundedCornerShape(8.dp))

            // Keyed on onGiftClick, the handler stays the same object across recompositions until
            // the callback changes.
            val onClick = remember(onGiftClick) {
                fun() {
                    onGiftClicked(onGiftClick)
                }
            }

            PrimeComponent(
                title,
                description,
                action,
                painter,
                modifier,
                onClick
            )
        }
    }

    private fun onGiftClicked(
        onGiftClick: (PrimeSideEffect) -> Unit,
    ) {
        // Within one click, the giftClick effect is sent before the request to show the sheet.
        onGiftClick(LocationDependencies.giftClick)
        onGiftClick(
            TogglePrimeGiftPlansSheetVisibility(true),
        )
    }
}
