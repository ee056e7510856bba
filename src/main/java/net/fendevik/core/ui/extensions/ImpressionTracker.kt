package net.fendevik.core.ui.extensions

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import net.fendevik.core.ui.ImpressionDurationTracker
import net.fendevik.core.ui.ScrollImpressionTracker
import net.fendevik.core.ui.ScrollPositionTracker
import net.fendevik.core.ui.presentation.data.ScrollDirectionEnum

private const val DWELL_TICK_INTERVAL_MS = 50L
private const val MAX_VELOCITY = 150L
private const val MINIMUM_MS = 800L

/**
 * Process-wide, never cleared here, so a key logged once is skipped until the process dies. Keys
 * match by equals/hashCode.
 */
private val loggedImpressionsKeysThisSession: MutableSet<Any> = mutableSetOf()
private val clickedKeys: MutableSet<Any> = mutableSetOf()

/**
 * Tracks impressions and scroll behavior for the given [key]
 * using the provided [listState] as the scroll source.
 * If you want to track an item in the Home screen, the key should be provided (the Widget key / the service key)
 *
 * An impression fires when BOTH conditions are met:
 *  1. The user has left the screen (backgrounds the app or navigates away).
 *  2. The user was dwelling on this item long enough ([minimumMs]).
 *
 * The callback receives:
 *  - [Long] dwellTimeMs: total time the item was visible on screen.
 *  - [Float] finalVelocity: scroll velocity at the moment the user left.
 *  - [ScrollDirectionEnum] finalDirection: scroll direction at the moment the user left.
 *
 * @param key            Unique identity for this item — usually the same object unique key
 *                       you pass to `items(key = ...)` in your LazyColumn.
 * @param listState      The [LazyListState] of the parent LazyColumn/LazyRow.
 * @param minimumMs      Minimum time in ms the item must be visible. Default: [MINIMUM_MS].
 * @param maxVelocity    Velocity threshold in px/sec. Default: [MAX_VELOCITY].
 * @param onImpression   Callback invoked with (dwellTimeMs, velocity, direction).
 */
@Composable
fun ImpressionTracker(
    key: Any,
    listState: LazyListState,
    minimumMs: Long? = null,
    maxVelocity: Long? = null,
    onImpression: (
        dwellTimeMs: Long,
        velocity: Float,
        direction: ScrollDirectionEnum
    ) -> Unit,
) {
    val minimum = minimumMs ?: MINIMUM_MS
    val velocity = maxVelocity ?: MAX_VELOCITY
    val velocityState = listState.scrollVelocityPx()
    val scrollDirection = listState.scrollDirection()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Once a key is logged, every later composition returns here and registers no effects, so the
    // callback fires at most once per key per process.
    if (loggedImpressionsKeysThisSession.contains(key)) return

    // Track when this item became visible (null = not currently visible)
    val interactionTimeTracker = remember(key) { mutableStateOf<Long?>(null) }

    // Dwell time in ms checked against minimum when the user leaves.
    val currentTime = remember(key) { mutableLongStateOf(0L) }

    // Ensure impression is logged at most once per key
    val hasLogged = remember(key) { mutableStateOf(false) }

    // Velocity and direction last seen while scrolling
    val lastSeenVelocity = remember { mutableFloatStateOf(0f) }
    val lastSeenDirection =
        remember { mutableStateOf<ScrollDirectionEnum>(ScrollDirectionEnum.None) }

    // Restarts whenever the visibility start time changes, cancelling the previous run.
    LaunchedEffect(interactionTimeTracker.value) {
        ImpressionDurationTracker(
            interactionTimeTracker,
            currentTime
        )
    }

    // Keyed on velocity, so it restarts on every velocity update while scrolling.
    LaunchedEffect(velocityState.value) {
        ScrollImpressionTracker(
            scrollDirection,
            velocity,
            velocityState,
            lastSeenVelocity,
            lastSeenDirection,
            interactionTimeTracker
        )
    }
    // Re-registers when the owner or key changes; onDispose detaches the old observer first.
    DisposableEffect(lifecycleOwner, key) {
        val observer = LifecycleEventObserver { _, event ->
            val isLeaving =
                event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP
            // Inclusive: with the default 800, exactly 800 ms of dwell qualifies.
            val hasMetMinimumDwell = currentTime.longValue >= minimum
            // ON_PAUSE is usually followed by ON_STOP; hasLogged stops the second event from
            // reporting again.
            val didImpressionMetCriteria = isLeaving && !hasLogged.value && hasMetMinimumDwell
            if (didImpressionMetCriteria) {
                onImpression(
                    currentTime.longValue,
                    lastSeenVelocity.floatValue,
                    lastSeenDirection.value
                )
                // The session set blocks later compositions, while hasLogged blocks onDispose in
                // this one.
                loggedImpressionsKeysThisSession.add(key)
                hasLogged.value = true
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        // Covers leaving composition with no lifecycle event, such as navigating away or the item
        // leaving the list.
        onDispose {
            // Removed before reporting so no lifecycle event can reach a disposed item.
            lifecycleOwner.lifecycle.removeObserver(observer)

            val didImpressionMetCriteria =
                !hasLogged.value && currentTime.longValue >= minimum
            if (didImpressionMetCriteria) {
                onImpression(
                    currentTime.longValue,
                    lastSeenVelocity.floatValue,
                    lastSeenDirection.value
                )
                loggedImpressionsKeysThisSession.add(key)
                hasLogged.value = true
            }
        }
    }
}

/**
 * Calls onClicked at most once per key per process. The key is recorded after the callback, so if
 * onClicked throws, the key stays unrecorded.
 */
fun clickedTracker(key: Any, onClicked: () -> Unit) {
    if (clickedKeys.contains(key)) return
    onClicked()
    clickedKeys.add(key)
}

/**
 * Returns the current scroll direction of the list.
 *
 * In a vertical list:
 *  - Scrolling toward the bottom → [ScrollDirectionEnum.Down]
 *  - Scrolling toward the top    → [ScrollDirectionEnum.Up]
 *  - Not moving                  → [ScrollDirectionEnum.None]
 *
 * In a horizontal list:
 *  - Scrolling toward the end   → [ScrollDirectionEnum.Right]
 *  - Scrolling toward the start → [ScrollDirectionEnum.Left]
 *  - Not moving                 → [ScrollDirectionEnum.None]
 */
@Composable
fun LazyListState.scrollDirection(): ScrollDirectionEnum {
    val velocity = this.scrollVelocityPx()
    val orientation = this.layoutInfo.orientation

    return when {
        // A zero velocity, including a stopped list, falls through to None.
        velocity.value > 0f -> {
            // Positive velocity = content moving toward the start (top/left)
            // which means the user is scrolling toward the end (bottom/right)
            if (orientation == Orientation.Horizontal) {
                ScrollDirectionEnum.Right
            } else {
                ScrollDirectionEnum.Down
            }
        }

        velocity.value < 0f -> {
            // Negative velocity = content moving toward the end (bottom/right)
            // which means the user is scrolling toward the start (top/left)
            if (orientation == Orientation.Horizontal) {
                ScrollDirectionEnum.Left
            } else {
                ScrollDirectionEnum.Up
            }
        }

        else -> ScrollDirectionEnum.None
    }
}

/**
 * Returns a [State] containing the current scroll velocity in pixels per second.
 *
 * **Important:** the receiver must be the same [LazyListState] instance passed
 * to the [androidx.compose.foundation.lazy.LazyColumn] or
 * [androidx.compose.foundation.lazy.LazyRow] — otherwise the velocity will always be 0.
 *
 * Usage:
 * ```kotlin
 * val listState = rememberLazyListState()
 * val velocity by listState.scrollVelocityPx()
 *
 * LazyColumn(state = listState) { ... }
 * ```
 */
@Composable
fun LazyListState.scrollVelocityPx(): State<Float> {
    val velocity = remember { mutableFloatStateOf(0f) }

    // Combine the first visible item index and its pixel offset into one value.
    val previousOffset = remember {
        // Packs index and offset into one scalar: index 3 with offset 250 gives 300250. This
        // assumes an item offset stays below 100000 px.
        mutableFloatStateOf(
            this.firstVisibleItemIndex * 100_000f + this.firstVisibleItemScrollOffset
        )
    }
    // nanoTime is monotonic, so elapsed time holds even if the wall clock changes.
    val previousTimeNs = remember { mutableLongStateOf(System.nanoTime()) }

    // Keyed on the list state, so passing a different instance restarts tracking.
    LaunchedEffect(this) {
        ScrollPositionTracker(this@scrollVelocityPx, velocity, previousTimeNs, previousOffset)
    }

    return velocity
}
