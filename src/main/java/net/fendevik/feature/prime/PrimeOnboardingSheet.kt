/*
 * Shows a bottom sheet with a looping onboarding animation and a header. The title, close
 * callback, composition and animation progress go to a content renderer that draws the sheet body.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
fun PrimeOnboardingSheet(
    isVisible: Boolean,
    onClose: (() -> Unit)? = null,
    headerText: String
) {
    // The composition and progress are created before the visibility check, so they stay
    // remembered across recompositions even while the sheet is hidden.
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.prime_onboarding)
    )
    // IterateForever repeats the animation with no end for as long as this state stays in the
    // composition.
    val progress = animateLottieCompositionAsState(
        composition.value,
        iterations = LottieConstants.IterateForever
    )
    if (isVisible) {
        // When isVisible is false, no sheet is composed at all, and onClose is never reachable
        // from here.
        FendevikBottomSheet(
            EvolvTheme.colors.bg.primary.default,
            onClose,
            true,
            true,
            PaddingValues(
                top = EvolvTheme.spacing.deer,
                bottom = EvolvTheme.spacing.cow
            ),
            Arrangement.Center,
            null,
        ) {
            // Sheet content
            with(PrimeOnboardingSheetContent(
                title = headerText,
                onClose = onClose,
                animationState = progress,
                compositionResult = composition,
            )) { renderContent() }
        }
    }
}
