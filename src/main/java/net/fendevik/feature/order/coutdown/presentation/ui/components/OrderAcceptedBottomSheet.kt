/*
 * Shows a one-shot Lottie animation from a raw resource above a centred message, and reports
 * through `isFinished(true)` once the animation has played through. `isPlaying` starts or pauses
 * the animation. Its progress drives both the drawn frame and the completion check.
 */
package net.fendevik.feature.order.coutdown.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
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

import net.fendevik.feature.order.R

@Composable
fun OrderAcceptedBottomSheet(
    isPlaying:Boolean,
    message:String,
    isFinished: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Lottie Animation
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.accepted_lottie))
        // With `iterations = 1` the progress runs once from 0 to 1 and stays at 1, rather than
        // looping.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            isPlaying = isPlaying,
            iterations = 1
        )

        // Keyed on `progress`, this effect restarts on every progress change. Once progress holds
        // at 1 the key stops changing, so the callback is not repeated on later recompositions.
        LaunchedEffect(key1 = progress) {
            if (progress >= 1f) {
                // The callback only ever receives `true`.
                isFinished(true)
            }
        }

        // Frames come from the animated `progress` above, so pausing via `isPlaying` freezes the
        // drawn frame as well.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .size(300.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The message is centred within its own width, matching the column's horizontal centring.
        Text(
            text = message,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
