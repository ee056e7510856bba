/*
 * Shows a looping Lottie animation from a raw resource as a tappable 110 dp square. EOYEntryPoint
 * builds a sized, clickable modifier with no press indication and passes it to
 * LottieAnimationCompose. LottieAnimationCompose loads the composition, drives its progress in an
 * endless loop and draws it scaled to fit.
 */
@file:JvmName("EOYEntryPointKt")

package net.fendevik.feature.home

import androidx.annotation.RawRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
internal fun EOYEntryPoint(
    onClick: () -> Unit,
    @RawRes rawRes: Int,
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // remember keeps the same interaction source across recompositions, and indication = null
        // means a tap draws no ripple or highlight.
        val interactionSource = remember { MutableInteractionSource() }

        LottieAnimationCompose(
            modifier = Modifier
                .size(110.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onClick() },
                ),
            rawRes = rawRes,
        )

    }
}

@Composable
fun LottieAnimationCompose(
    modifier: Modifier = Modifier,
    @RawRes rawRes: Int,
) {
    // The composition is null until the raw resource has loaded, so nothing is drawn at first.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(rawRes)
    )

    // With IterateForever, progress restarts at the beginning after each pass and never settles.
    val progress by animateLottieCompositionAsState(
        composition, iterations = LottieConstants.IterateForever
    )

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        contentScale = ContentScale.Fit
    )
}
