/*
 * Builds ReelsViewModel by hand from a ReelsRepository over ReelsRemoteDataSourceImpl, feature
 * flags, a Media3 data source factory, analytics that do nothing and PlaybackComponents. The first
 * test sends LikeClicked and polls the backend until the like is stored. The second collects the
 * paged reels so their media sources reach the player, then waits for the player to be ready or
 * the screen to show an error. JUnit makes a new instance for each test, so each one gets its own
 * backend and coroutine scope. tearDown must run after every test to cancel, stop and release what
 * that instance started.
 */
package net.fendevik.feature.reels

import android.app.Application
import android.os.Looper
import android.view.Choreographer
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.flagvent.DataStoreFlagRepository
import net.fendevik.core.flagvent.ExperimentFeatureFlagRepository
import net.fendevik.core.flagvent.FeatureFlagsImpl
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.jahezevent.FendevikEvent
import net.fendevik.feature.FeatureBackend
import net.fendevik.feature.answeringNull
import net.fendevik.feature.reels.presentation.data.ReelSpot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedLooper
import java.time.Duration

/**
 * The reels screen: a like counts at once and reaches the backend; a reel the stand-in serves plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReelsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = FeatureBackend()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest; the scope owns the two
     * DataStores that flags() creates and is cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Lets stored flag and user JSON with fields these classes lack still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val source = ReelsRemoteDataSourceImpl(backend.get(), backend.get(), backend.get(), Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
        // The player starts Media3's vsync sampler: a thread with its own Choreographer, kept for the
        // rest of the JVM. Robolectric's paused choreographer has one pending vsync for all of them, and
        // that one takes it first: the main thread of a later test (AppStartTest) never draws a frame.
        ShadowLooper.getAllLoopers().filter { it.thread.name == "ExoPlayer:FrameReleaseChoreographer" }
            .forEach { Shadow.extract<ShadowPausedLooper>(it).postSync { Choreographer.releaseInstance() } }
    }

    /**
     * Each call creates DataStores on the files reels_user and reels_flags. DataStore allows one
     * active instance per file in a process, so this is called once per test, and cancelling the
     * scope in tearDown ends them before the next test.
     */
    private fun flags() = FeatureFlagsImpl(
        ExperimentFeatureFlagRepository(
            // a closed local port: the flags stay unset
            Experiment.initializeWithAmplitudeAnalytics(
                app, "key", ExperimentConfig.Builder().debug(false).serverUrl("http://127.0.0.1:9").build()
            ),
            PreferencesUserLocalSource(
                PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("reels_user") }, json, Dispatchers.IO
            ),
            DataStoreFlagRepository(
                PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("reels_flags") }, json, Dispatchers.IO
            ),
            Dispatchers.IO,
        ),
        Dispatchers.IO,
    )

    /**
     * Every method is empty: nothing the view model logs is recorded or sent.
     */
    private val analytics = object : FendevikAnalytics {
        override fun logEvent(event: Event) {}
        override fun logEventByFendevik(fendevikEvent: FendevikEvent) {}
        override fun logSignupWithFirebase(eventData: Map<String, Any?>) {}
        override fun setUserId(id: String) {}
        override fun setUserProperty(key: String, value: Any) {}
        override fun syncCachedFendevikEvents() {}
    }

    @Test
    fun aLikedReelCountsOneMoreAndTheBackendKeepsTheLike() {
        // Read before the like, so its likes count is the baseline for the +1 checked below.
        val first = runBlocking { source.getReels(null, "101", null, ReelSpot.Restaurant, 1, 10) }.reels!!.first().toDomainReel()
        val dataSource = DefaultDataSource.Factory(app)
        // The SavedStateHandle carries restaurantId and spot, the spot by its enum name, as the
        // screen's arguments would.
        val viewModel = ReelsViewModel(
            SavedStateHandle(mapOf("restaurantId" to "101", "spot" to ReelSpot.Restaurant.name)),
            app,
            ReelsRepository(app, backend.get(), source, Dispatchers.IO),
            flags(),
            dataSource,
            analytics,
            PlaybackComponents(app),
        )
        // Mirrors the first domain reel, with a progressive media source for its video URL built
        // on the same data source factory.
        val reel = UIReel(
            first.id, first.titleEn, first.titleAr, first.descriptionEn, first.descriptionAr, first.videoUrl,
            first.restaurantLogo, first.watchedTriggerMillis, first.categoryType, first.categoryData?.itemId,
            first.categoryTextEn, first.categoryTextAr, first.categoryData, ReelCreator(),
            ProgressiveMediaSource.Factory(dataSource).createMediaSource(MediaItem.fromUri(first.videoUrl)),
            first.likes, first.isLiked, 0L,
        )

        viewModel.handleEvent(LikeClicked(reel))

        var liked = first
        // Up to 100 polls: each runs the main looper so main-thread work the like started can run,
        // then reads the reel back from the backend.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            liked = runBlocking { source.getReels(null, "101", null, ReelSpot.Restaurant, 1, 10) }.reels!!.first().toDomainReel()
            if (liked.isLiked) return@repeat
            Thread.sleep(50)
        }
        assertTrue(liked.isLiked)
        assertEquals(first.likes + 1, liked.likes)
        assertTrue(viewModel.interactionLog.isEmpty())
    }

    /**
     * A reel's video is served: the player reads it and gets ready to play it, with no "Source error".
     * Robolectric has no decoders, so its one video track is left unselected and nothing is drawn.
     */
    @Test
    fun aServedReelPlaysWithoutASourceError() {
        val playback = PlaybackComponents(app)
        // answeringNull() gives flags that answer null for every flag.
        val viewModel = ReelsViewModel(
            SavedStateHandle(mapOf("restaurantId" to "101", "spot" to ReelSpot.Restaurant.name)),
            app,
            ReelsRepository(app, backend.get(), source, Dispatchers.IO),
            answeringNull(),
            DefaultDataSource.Factory(app),
            analytics,
            playback,
        )
        // The pager presents the pages on the main thread, and each reel's media source goes to the player.
        val presenter = object : PagingDataPresenter<UIReel>() {
            // Nothing is drawn: the presenter only has to collect, so the pager loads pages and
            // the view model hands reels to the player.
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<UIReel>) {}
        }
        // Collected on Dispatchers.Main, which runs on Robolectric's main looper and so advances
        // only when the loop below idles it; cancelled once the wait ends.
        val pages = CoroutineScope(Dispatchers.Main).launch { viewModel.reels.collectLatest(presenter::collectFrom) }
        repeat(100) {
            // Stops early on ready or on error, so a source error ends the wait at once and then
            // fails the error assertion.
            if (viewModel.player.playbackState == Player.STATE_READY || viewModel.uiState.value.error != null) return@repeat
            // idleFor moves the main looper's clock 100 ms forward and runs delayed tasks due in
            // that time, which a plain idle leaves queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        pages.cancel()
        assertNull(viewModel.uiState.value.error)
        assertEquals(Player.STATE_READY, viewModel.player.playbackState)
        // Releases the player that this test's PlaybackComponents made.
        playback.release()
    }
}
