/*
 * Draws a Prime onboarding sheet: a drag handle, a Lottie animation with the Prime icon centred
 * over it, the given title, a fixed message and a close button. The caller owns the animation
 * state and the loaded composition. This class only reads them and never starts or changes
 * playback. renderContent must run inside a ColumnScope, and its own column centres every child
 * horizontally.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

class PrimeOnboardingSheetContent(
    private val title: String,
    private val onClose: (() -> Unit)?,
    private val animationState: LottieAnimationState,
    private val compositionResult: LottieCompositionResult,
) {
    /**
     * Declared on ColumnScope, so it can only be called from inside a Column-like parent such as a
     * sheet's content block.
     */
    @Composable
    fun ColumnScope.renderContent() {
        // The composition stays null until loading finishes, so LottieAnimation has nothing to
        // draw while the icon below still shows.
        val composition = compositionResult.value
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // Drag handle of the sheet
            Spacer(
                modifier = Modifier
                    .height(3.dp)
                    .width(37.dp)
                    .background(PrimeColors.pink)
            )
            Spacer(modifier = Modifier.height(28.dp))
            // Children of a Box draw in order, so the icon declared second lies on top of the
            // animation, which fills the full 176dp square.
            Box(
                modifier = Modifier.size(176.dp),
                contentAlignment = Alignment.TopStart
            ) {
                LottieAnimation(
                    composition = composition,
                    progress = { animationState.readProgress() },
                    modifier = Modifier.fillMaxSize(),
                )
                // Modifier order matters here. The 5dp padding comes first, then the circle clip,
                // the 85dp size and the white fill, so a white 85dp disc sits inside a 95dp slot
                // centred in the 176dp box.
                Image(
                    painter = painterResource(id = R.drawable.ic_prime_v3),
                    contentDescription = stringResource(id = R.string.prime),
                    modifier =
                        Modifier
                            .padding(5.dp)
                            .clip(CircleShape)
                            .size(85.dp)
                            .align(Alignment.Center)
                            .background(PrimeColors.white),
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = title,
                color = PrimeColors.navy,
                style = EvolvTheme.typography.heading.xSmall
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.lbl_your_prime_experience_begun),
                color = PrimeColors.blue,
                textAlign = TextAlign.Center,
                style = EvolvTheme.typography.label.xSmall
            )
            Spacer(modifier = Modifier.height(61.dp))
            // With a null onClose the button stays enabled, but a tap does nothing.
            PrimaryButton(
                text = stringResource(id = R.string.lbl_close),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onClose?.invoke()
                }
            )
            Spacer(modifier = Modifier.height(50.dp))
        }
    }

    /**
     * Returns the animation state's current value as the progress fraction handed to
     * LottieAnimation.
     */
    private fun LottieAnimationState.readProgress(): Float = value.toFloat()
}
