/*
 * Builds the centered column shown after a gift payment: a success or failure Lottie animation,
 * then the message text. The animation runs while isPlaying is true. When its progress reaches the
 * end, onFinished receives the same isSuccess flag that picked the animation.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fendevik.evolv.components.foundation.Text

/**
 * Returns a ColumnScope lambda instead of composing directly, so the caller invokes it inside its
 * own column-scoped container.
 */
fun GiftSentSheetContent(
    isSuccess: Boolean,
    isPlaying: Boolean,
    onFinished: (isSuccess: Boolean) -> Unit,
    message: String
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition loads asynchronously and stays null until the chosen raw resource is
        // ready.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                if (isSuccess) R.raw.lottie_sucess_payment else R.raw.lottie_failed_payment
            )
        )

        // Progress advances toward 1 only while isPlaying is true, and with one iteration it stops
        // at 1.
        val progress by animateLottieCompositionAsState(composition, isPlaying)

        // Keyed on progress, so the effect reruns as progress changes but reports only at the end.
        // For example, 0.98 does nothing, while 1.0 calls onFinished(isSuccess).
        LaunchedEffect(progress) {
            if (progress >= 1f) {
                onFinished(isSuccess)
            }
        }

        LottieAnimation(
            composition = composition,
            progress = progress,
            modifier = Modifier
                .size(300.dp)
        )

        // Fixed 16dp gaps sit above and below the message.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = message,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
