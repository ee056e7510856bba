/*
 * Two composable content lambdas for AnimatedContent that render the target string as Text. As
 * top-level values, each one is a single instance shared by every caller.
 */
package net.fendevik.core.location.presentation.ui.deliverHere

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.location.presentation.theme.DarkNeutral1
import net.fendevik.core.location.presentation.theme.DarkNeutral3

/**
 * The label uses dark primary text, medium weight and a 6dp start inset. The string is shown
 * unchanged, so the caller must format the count.
 */
internal val animatedCountLabel: @Composable AnimatedContentScope.(String) -> Unit =
    { targetCount ->
        Text(
            modifier = Modifier.padding(start = 6.dp),
            text = targetCount,
            color = DarkNeutral1,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

/**
 * The 30dp start inset places the caption further right than the label's 6dp. The caption fills
 * the width, is aligned to the start and adds 12dp of padding below.
 */
internal val animatedCountCaption: @Composable AnimatedContentScope.(String) -> Unit =
    { targetCount ->
        Text(
            modifier = Modifier
                .padding(start = 30.dp, bottom = 12.dp)
                .fillMaxWidth(),
            text = targetCount,
            color = DarkNeutral3,
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Start
        )
    }
