package net.fendevik.feature.reels

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl

/** Every reel handed to the preload manager is prepared up to its source. */
@OptIn(UnstableApi::class)
class PreloadStatusControl : TargetPreloadStatusControl<Int, DefaultPreloadManager.PreloadStatus> {
    override fun getTargetPreloadStatus(rankingData: Int): DefaultPreloadManager.PreloadStatus =
        DefaultPreloadManager.PreloadStatus.SOURCE_PREPARED
}
