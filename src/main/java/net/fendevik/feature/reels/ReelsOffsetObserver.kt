package net.fendevik.feature.reels

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class ReelsOffsetObserver(
    private val viewModel: UiReel,
    private val onEvent: (ReelsOnClickEvent) -> Unit,
    private val offsetState: MutableState<Triple<Offset, Boolean, Float>>
) {
    operator fun invoke() {
        with(offsetState.value) {
            // Only a set offset can trigger a like, and only while the reel is unliked, so
            // repeated taps never unlike it.
            if (first != Offset.Unspecified) {
                if (!viewModel.isLiked) onEvent(ReelsOnClickEvent.LikeClickedOn(viewModel))
            }
        }
    }
}
