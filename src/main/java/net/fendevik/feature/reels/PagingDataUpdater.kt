/*
 * Publishes each new PagingData to the view model, then calls prepare() on its player whenever the
 * player's state is anything other than STATE_READY.
 */
package net.fendevik.feature.reels

import androidx.media3.common.Player
import androidx.paging.PagingData

class PagingDataUpdater(private val viewModel: ReelsViewModel) : suspend (PagingData<UIReel>) -> Unit {
    override suspend fun invoke(value: PagingData<UIReel>) {
        viewModel.reelsPagingData.value = value
        viewModel.player.apply {
            if (playbackState !=
                Player.STATE_READY
            ) {
                prepare()
            }
        }
    }
}
