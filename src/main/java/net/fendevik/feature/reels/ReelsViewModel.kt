/*
 * Holds state for the reels screen: it reads navigation arguments, exposes paged reels and
 * ReelState as StateFlows, and drives one lazily built ExoPlayer. UI events enter through
 * handleEvent, which updates state, rewrites like counts in the paging flow and appends ReelEvent
 * entries to interactionLog. flushInteractions then sends those entries to reelsRepository.
 * Watched marks are player messages set at a reel's trigger position, and they append to the same
 * log on the main looper. onCleared releases the playback components through playerManager.
 */
package net.fendevik.feature.reels

import android.content.Context
import android.os.Looper

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import androidx.paging.PagingData
import androidx.paging.map

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

import java.util.LinkedHashMap
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.reels.presentation.data.ReelSpot

class ReelsViewModel(
    savedStateHandle: SavedStateHandle,
    private val appContext: Context,
    val reelsRepository: ReelsRepository,
    fendevikFeatureFlags: FendevikFeatureFlags,
    val dataSource: DataSource.Factory,
    val fendevikAnalytics: FendevikAnalytics,
    val playerManager: ReelsCallback
) : ViewModel() {

    val reelId: String? = savedStateHandle["reelId"]
    val restaurantId: String? = savedStateHandle["restaurantId"]
    val branchId: String? = savedStateHandle["branchId"]
    /**
     * Matches the spot argument against enum names, case-sensitively. A missing or unknown name
     * falls back to Home.
     */
    val spot: ReelSpot =
        ReelSpot.entries.find { it.name == savedStateHandle.get<String>("spot") } ?: ReelSpot.Home
    val pendingReels: ArrayList<UIReel> = arrayListOf()
    /**
     * Events not yet acknowledged by the repository. Entries leave only after a successful send,
     * and WATCHED entries may be raised in place before that.
     */
    val interactionLog: ArrayList<ReelEvent> = arrayListOf()
    /**
     * Last known position per reel id, written on disposal. Insertion order is kept, and rewriting
     * an existing id keeps its original place.
     */
    val watchPositions: LinkedHashMap<String, Long> = linkedMapOf()
    /**
     * Stays empty until the init collector emits, and like or dislike replace it with a mapped
     * copy.
     */
    val reelsPagingData = MutableStateFlow(PagingData.empty<UIReel>())
    val reels = reelsPagingData.asStateFlow()
    /**
     * Only the latest watched-mark message is kept here, so scheduling a new one cancels the
     * previous one.
     */
    private var pendingMessage: PlayerMessage? = null

    var lastMediaUrl: String? = null

    /**
     * Flags are read once, at construction, and a null flag counts as disabled.
     */
    val uiState = MutableStateFlow(
        ReelState(
            link = null,
            error = null,
            isWaterMarkEnabled = fendevikFeatureFlags.isBitesWatermarkEnabled() ?: false,
            isLikeFeatureEnabled = fendevikFeatureFlags.isBitesLikeFeatureEnabled() ?: false
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Built on first access only. The cast throws unless playerManager is a PlaybackComponents.
     * The preload manager is invalidated before the new player is registered as manager.player.
     */
    val player: ExoPlayer by lazy {
        val manager = playerManager as PlaybackComponents
        manager.preloadManager.invalidate()
        val exoPlayer = ExoPlayer.Builder(manager.appContext)
            .setPlaybackLooper(manager.playbackThread.looper)
            .setLoadControl(manager.loadControl)
            .setRenderersFactory(manager.renderersFactory)
            .setBandwidthMeter(manager.bandwidthMeter)
            .build()
        // The current item loops forever and starts playing as soon as it is prepared.
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.playWhenReady = true
        manager.player = exoPlayer
        exoPlayer.addListener(ReelsPlayerListener(this, exoPlayer))
        exoPlayer
    }

    init {
        viewModelScope.launch {
            // Each new PagingData emission replaces the previous one rather than merging with it.
            // The pages come from getReelsPagingData, mapped to UIReel, and go to reelsPagingData.
            PagingCollectionLambda(this@ReelsViewModel).invoke(this)
        }
    }

    /**
     * Branches that touch player, directly or through buildInteraction, build it on first use;
     * ShareClicked and the overlay events do not.
     */
    fun handleEvent(event: ReelsBase) {
        when (event) {
            is ShareClicked -> {
                shareReel(event.reel)
                fendevikAnalytics.logEvent(
                    Event(EventKey.SHARE_BITE_PRESSED, mapOf("id" to event.reel.id))
                )
            }

            is LikeClicked -> {
                // Toggles the like: a liked reel records a dislike, and an unliked one records a
                // like.
                when (event.reel.isLiked) {
                    true -> recordDislike(event.reel)
                    false -> recordLike(event.reel)
                }
            }

            is ReelDisposed -> {
                // Persist latest position before view disposal
                event.reel.apply {
                    // Mutates the reel itself. The same position then raises the reel's latest
                    // WATCHED entry and is stored by id.
                    playbackPositionMillis = player.currentPosition
                    updateWatchedPosition(this, playbackPositionMillis)
                    watchPositions[id] = playbackPositionMillis
                }
                updateState { it.copy(error = null) }
            }

            InitRequest -> {
                updateState {
                    it.copy(error = null)
                }
                // prepare is skipped only in READY, so it also runs from IDLE, BUFFERING and
                // ENDED.
                if (player.playbackState != Player.STATE_READY) {
                    player.prepare()
                }
            }

            is ReelClicked -> {
            }

            is ReelActionClicked -> {
                // Logs a CLICK and flushes it at once, together with any other pending entries.
                interactionLog += buildInteraction(event.reel, InteractionType.CLICK)
                flushInteractions()
                fendevikAnalytics.logEvent(
                    Event(
                        EventKey.BITE_ACTION_BUTTON_PRESSED,
                        mutableMapOf("id" to event.reel.id).apply {
                            // Optional keys are added only when present, so the map has id plus at
                            // most the two action keys.
                            event.reel.categoryType?.let { put("action-type", "${it.id}") }
                            event.reel.categoryValue?.let { put("action-value", it) }
                        }
                    )
                )
            }

            // Hiding the overlay clears the share link from state.
            ReelOverlayHidden -> updateState {
                it.copy(link = null)
            }

            ReelOverlayShown -> updateState {
                it.copy(error = null)
            }
        }
    }

    /**
     * viewDurationMillis is the player's position at the moment of this call. Category fields are
     * null when the reel has no category data.
     */
    fun buildInteraction(reel: UIReel, eventType: InteractionType): ReelEvent =
        ReelEvent(
            reelId = reel.id,
            eventType = eventType,
            viewDurationMillis = player.currentPosition,
            categoryType = reel.categoryType?.id,
            categoryTextEn = reel.categoryTextEn,
            categoryTextAr = reel.categoryTextAr,
            restaurantId = reel.categoryData?.restaurantId,
            itemId = reel.categoryData?.itemId,
            externalLink = reel.categoryData?.externalLink,
            deepLink = reel.categoryData?.deepLink,
            spot = spot,
        )

    /**
     * Raises only the most recent WATCHED entry for this reel, and only upward. An entry at 4000
     * stays 4000 for position 3500 and becomes 5200 for 5200. Without such an entry, nothing
     * changes.
     */
    fun updateWatchedPosition(reel: UIReel, position: Long) {
        val last = interactionLog.lastOrNull { it.reelId == reel.id && it.eventType == InteractionType.WATCHED }
        if (last != null && last.viewDurationMillis < position) {
            last.viewDurationMillis = position
        }
    }

    /**
     * The message fires when playback of the current media item reaches watchedTriggerMillis and
     * runs on the main looper. It is deleted after delivery, so with repeat on it fires once per
     * scheduling.
     */
    fun scheduleWatchedMark(reel: UIReel) {
        pendingMessage?.cancel()


        pendingMessage = player.createMessage { _, _ ->
                interactionLog += buildInteraction(reel, InteractionType.WATCHED)
        }.setLooper(Looper.getMainLooper())
            .setPosition(reel.watchedTriggerMillis)
            .setDeleteAfterDelivery(true)
        pendingMessage?.send()
    }

    fun flushInteractions() {
        // Copies the log first, so entries added while the send is in flight stay queued.
        val bundle = interactionLog.toList()
        if (bundle.isEmpty()) return
        viewModelScope.launch {
            val success = reelsRepository.sendEvent(bundle) is ApiState.Success
            // Removal compares by identity, so only the sent objects go, even if an equal entry
            // was added meanwhile. On failure every entry stays for the next flush.
            if (success) interactionLog.removeAll { entry -> bundle.any { it === entry } }
        }
    }

    /**
     * Replaces the matching reel in every page with a copy of the clicked item, liked and one
     * count higher, so 10 likes become 11. The Like event is then flushed.
     */
    private fun recordLike(reelItem: UIReel) {
        interactionLog += buildInteraction(reelItem, InteractionType.Like)
        reelsPagingData.update { pagingData ->
            pagingData.map { reel ->
                when (reel.id) {
                    reelItem.id -> reelItem.copy(isLiked = true, likes = reelItem.likes + 1)
                    else -> reel
                }
            }
        }
        flushInteractions()
    }

    /**
     * Mirrors recordLike: the matching reel becomes unliked with one count fewer, so 10 becomes 9,
     * and the DisLike event is flushed.
     */
    private fun recordDislike(reelItem: UIReel) {
        interactionLog += buildInteraction(reelItem, InteractionType.DisLike)
        reelsPagingData.update { pagingData ->
            pagingData.map { reel ->
                when (reel.id) {
                    reelItem.id -> reelItem.copy(isLiked = false, likes = reelItem.likes - 1)
                    else -> reel
                }
            }
        }
        flushInteractions()
    }

    fun shareReel(reelItem: UIReel) {

        // The title prefers the device language. English takes descriptionEn then descriptionAr,
        // and any other language takes the reverse order. The title is empty when both are null.
        val branchUniversalObject = BranchUniversalObject()
            .setTitle(
                if (Locale.getDefault().language == Locale.ENGLISH.language) (reelItem.descriptionEn
                    ?: reelItem.descriptionAr)
                    ?: ""
                else (reelItem.descriptionAr ?: reelItem.descriptionEn) ?: ""
            )
            .setContentDescription("Snackly")
            .setContentImageUrl(
                "https://play-lh.googleusercontent.com/vo3LYx5f9xGcGD_23tnXYLtbShsTveRpKslOiB14QOu95I9A2OkB2wTB_ORd2-RB1E4"
            )

        // The deep-link path points at this reel by its id.
        val lp = LinkProperties()
            .addControlParameter(
                "\$deeplink_path",
                "reels/${reelItem.id}"
            )

        val link = branchUniversalObject.getShortUrl(appContext, lp)
        // The short link is put into state for the UI to read.
        updateState { it.copy(link = link) }
    }

    // Lifecycle cleanup
    override fun onCleared() {
        // Release goes through the components and never reads player, so the lazy player is not
        // built here.
        super.onCleared()
        (playerManager as PlaybackComponents).release()
    }

    private fun updateState(block: (ReelState) -> ReelState) {
        // The update reruns block if another writer changes uiState concurrently, so no change is
        // lost.
        uiState.update { currentState -> block(currentState) }
    }
}
