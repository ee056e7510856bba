package net.fendevik.feature.home

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.resetToBeginning

/**
 * Suspends until playback ends. With infinite set it never returns by itself and stops only when
 * the calling coroutine is cancelled. A null restartFlag plays just like true.
 */
internal suspend fun playLottieAnimation(
    composition: LottieComposition?,
    restartFlag: Boolean?,
    animatable: LottieAnimatable,
    infinite: Boolean,
) {
    // 1. Terminate: Exit when there is no composition to play.
    if (composition == null) return

    // 2. Condition Checking: Handle cases where the animation does not need to run.
    if (restartFlag == false) {
        // Check for explicit 'false' first to ensure the animation is reset and held.
        animatable.resetToBeginning() // Sets visual state to the starting frame (no duration).
        return
    }

    // 3. Execution Setup: Prepare the animation for playback.
    animatable.resetToBeginning() // Ensure the animation starts from a clean slate.

    // Any call without infinite plays the composition exactly once.
    val iterations = if (infinite) {
        LottieConstants.IterateForever
    } else {
        1
    }

    // 4. Play Animation (Suspend Point): Starts the animation and suspends while it plays.
    animatable.animate(
        composition,
        iterations = iterations,
    )
}
