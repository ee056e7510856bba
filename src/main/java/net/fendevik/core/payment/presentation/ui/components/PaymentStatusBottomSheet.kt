/*
 * Shows a payment result sheet with a drag handle, a one-shot Lottie animation over a bubble
 * background, and a message below it. Both the animation and the message come from isSuccess,
 * where only true selects the success assets, and null is treated like false. The animation runs
 * while isPlaying is true, and once its progress reaches the end the caller is told through
 * isFinished(true).
 */
package net.fendevik.core.payment.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fendevik.evolv.components.foundation.Text

import net.fendevik.core.payment.PaymentColors.ColorPurple
import net.fendevik.core.payment.R

@Composable
fun PaymentStatusBottomSheet(
    isSuccess: Boolean?,
    isPlaying: Boolean,
    isFinished: (Boolean) -> Unit,
    successMessage: String = stringResource(R.string.lbl_your_order_paid_successfully),
) {
    // Only isSuccess == true picks the success animation; false and null both pick the failure
    // one.
    val rawId by rememberUpdatedState(if (isSuccess == true) R.raw.lottie_sucess_payment else R.raw.lottie_failed_payment)
    // Despite its name, this holds successMessage when isSuccess is true and the failure string
    // otherwise.
    val failedText by rememberUpdatedState(
        if (isSuccess == true) successMessage
        else stringResource(R.string.mada_payment_failed_dialog_text)
    )

    // composition.value stays null until the raw resource has loaded, so both the animation state
    // and LottieAnimation render nothing before then.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawId))
    // With iterations = 1, progress climbs from 0f to 1f once and then holds at 1f, which is the
    // end point the effect below waits for.
    val animationState = animateLottieCompositionAsState(
        composition = composition.value,
        iterations = 1,
        isPlaying = isPlaying
    )

    fun LottieAnimationState.getAnimationProgress(): Float {
        return value
    }

    val progress = animationState.getAnimationProgress()
    // The effect restarts on every change of progress and re-reads the current value, so 0.4f does
    // nothing while 1f fires isFinished(true); false is never passed here.
    LaunchedEffect(progress) {
        val currentProgress = animationState.getAnimationProgress()
        if (currentProgress >= 1f)
            isFinished(true)
    }



    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_line),
            contentDescription = "open line",
            modifier = Modifier.padding(top = 16.dp, bottom = 25.dp),
            alignment = Alignment.Center
        )
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_bubble_background),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
            // Progress is passed as a lambda, so the current animation value is read each time the
            // animation draws.
            LottieAnimation(
                composition = composition.value,
                progress = { animationState.getAnimationProgress() },
                modifier = Modifier
                    .size(150.dp)
                    .align(Alignment.Center)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        // The same Text shows either the success or failure message chosen above.
        Text(
            text = failedText,
            color = ColorPurple,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(20.dp))

    }
}
