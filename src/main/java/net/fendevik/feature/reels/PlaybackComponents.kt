/*
 * Holds the media3 pieces used for reels playback: a playback thread started at construction with
 * audio priority, buffer settings, renderers, a track selector, the singleton bandwidth meter and
 * a preload manager that runs on that thread's looper. The buffer, renderer, track and preload
 * parts are built lazily on first use. release frees the player, then the preload manager if it
 * was ever built, and then the thread.
 */
package net.fendevik.feature.reels

import android.content.Context
import android.os.HandlerThread
import android.os.Process
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

class PlaybackComponents(val appContext: Context) : ReelsCallback {
    val playbackThread = HandlerThread("playback-thread", Process.THREAD_PRIORITY_AUDIO).apply {
        start()
    }

    val loadControl by lazy {
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(5000, 20000, 500, 5000)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
    }

    val renderersFactory by lazy {
        DefaultRenderersFactory(appContext)
    }

    private val trackSelector by lazy {
        buildTrackSelector()
    }

    val bandwidthMeter by lazy {
        DefaultBandwidthMeter.getSingletonInstance(appContext)
    }

    /**
     * Kept as a Lazy object so that release can check isInitialized instead of building a preload
     * manager only to release it.
     */
    private val preloadManagerLazy = lazy {
        DefaultPreloadManager(
            PreloadStatusControl(),
            DefaultMediaSourceFactory(appContext),
            trackSelector,
            bandwidthMeter,
            DefaultRendererCapabilitiesList.Factory(renderersFactory),
            loadControl.allocator,
            playbackThread.looper
        )
    }

    val preloadManager by preloadManagerLazy

    var player: ExoPlayer? = null

    fun buildTrackSelector(): DefaultTrackSelector {
        return DefaultTrackSelector(appContext).apply {
            init(
                {},
                DefaultBandwidthMeter.getSingletonInstance(appContext)
            )
        }
    }

    override fun release() {
        player?.release()
        player = null
        if (preloadManagerLazy.isInitialized()) {
            preloadManager.release()
        }
        // Quit last, after the preload manager that uses this thread's looper has been released.
        playbackThread.quitSafely()
    }
}
