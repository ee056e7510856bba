/*
 * Fires a like event for the reel when the offset state holds a specified position and the reel is
 * not already liked.
 */
package net.fendevik.feature.reels

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class ReelsOffsetObserver(
    private val viewModel: UIReel,
    private val onEvent: (ReelsBase) -> Unit,
    private val offsetState: Triple<Offset, Boolean, Float>
) {
    operator fun invoke() {
        with(offsetState) {
            if (first != Offset.Unspecified) {
                if (!viewModel.isLiked) onEvent(LikeClicked(viewModel))
            }
        }
    }
}
