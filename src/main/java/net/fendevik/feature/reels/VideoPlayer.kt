/*
 * Renders one reel page. Only the pager's current page gets a full-screen PlayerView bound to the
 * shared player, and every other page shows just the reel's thumbnail. On the current page, the
 * player seeks to this page's item and starts playing. Lifecycle resume, pause and destroy events
 * are mapped to play, pause and release. A tap toggles playback, and the thumbnail covers the view
 * until the first frame is rendered.
 */
package net.fendevik.feature.reels

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import net.fendevik.core.common.extensions.findActivity
import net.fendevik.core.common.extensions.toBitmap

@Composable
fun BoxScope.VideoPlayer(
    player: Player,
    reel: UIReel,
    pagerState: PagerState,
    index: Int,
    onSingleTap: () -> Unit,
    onDoubleTap: (Offset) -> Unit,
    onReset: () -> Unit = {},
    onPaused: () -> Unit = {}
) {
    // True while playback is paused, so it drives whether the play-button icon is shown.
    var isPlaying by remember { mutableStateOf(false) }
    val context = LocalContext.current

    if (pagerState.currentPage == index) {
        // Remembered inside this branch, so it starts as true again each time the page becomes
        // current, and the thumbnail shows until the first frame.
        var initialPlayerReady by remember { mutableStateOf(true) }
        LaunchedEffect(reel.id) {
            // The media item index is taken to be the pager page index, so the player's playlist
            // must be in the same order as the pager items.
            player.seekTo(index, 0L)
            player.play()
        }
        PlayerListener(
            player = player,
            onRenderedFirstFrame = { initialPlayerReady = false },
            isReelPaused = { isPlaying = it }
        )

        val resetAndPlayPlayer = {
            isPlaying = false
            player.play()
        }

        // Sets the paused flag before pausing, so the play icon appears on the lifecycle pause as
        // well.
        val pausePlayer = {
            isPlaying = true
            player.pause()
            onPaused.invoke()
        }

        val releasePlayer = {
            // Keep the player alive while the activity is only being recreated.
            if (context.findActivity()?.isChangingConfigurations != true) {
                player.release()
            }
        }

        ListenOnLifecycle(resetAndPlayPlayer, pausePlayer, releasePlayer)

        val playerView = rememberPlayerView(player)

        AndroidView(
            factory = { playerView },
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Single taps decide between pausing and playing from playWhenReady, then
                    // notify the caller. Double taps pass the tap position through.
                    detectTapGestures(
                        onDoubleTap = onDoubleTap,
                        onTap = {
                            if (player.playWhenReady) player.pause() else player.play()
                            onSingleTap()
                        }
                    )
                },
        )

        // Runs when the reel id changes or the page stops being current. It calls onReset and
        // clears the paused icon.
        DisposableEffect(reel.id) {
            onDispose {
                onReset.invoke()
                isPlaying = false
            }
        }

        // The thumbnail is drawn above the video until the first frame arrives, which hides the
        // empty surface.
        if (initialPlayerReady) ReelThumbnail(reel)
        ReelPlayButton(showIcon = isPlaying)
    } else {
        ReelThumbnail(reel)
    }
}

@OptIn(UnstableApi::class)
@Composable
private fun rememberPlayerView(player: Player): PlayerView {
    val context = LocalContext.current
    // Has no key, so the view and its player binding are built once while this call stays
    // composed.
    return remember {
        PlayerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Built-in controls and the buffering spinner are turned off, so Compose handles taps
            // and icons.
            useController = false
            setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
            this.player = player
        }
    }
}

@Composable
private fun ReelThumbnail(reel: UIReel) {
    val context = LocalContext.current
    // When the thumbnail bitmap cannot be produced, nothing is drawn.
    context.thumbnailFile(reel.id).toBitmap()?.asImageBitmap()
        ?.let {
            Image(
                bitmap = it,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
}

/**
 * Calls the matching callback when the lifecycle resumes, pauses or is destroyed.
 */
@Composable
private fun ListenOnLifecycle(
    onResume: () -> Unit,
    onPause: () -> Unit,
    onDestroy: () -> Unit,
) {
    // Lifecycle events other than resume, pause and destroy are ignored.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> Unit
        }
    }
}
