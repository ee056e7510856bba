/*
 * Draws an option section's header, with the trimmed name, an optional hint about option counts
 * and an orange required badge at the row's end. When the scroll effect, best-for-you and active
 * flags are all true, the hint turns accent-coloured and the badge shakes sideways. Two launched
 * effects clear the saved notified flag after timed delays.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.badge.Badge
import com.fendevik.evolv.components.badge.BadgeProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@Composable
fun SectionName(
    name: String,
    isRequired: Boolean,
    selectedOption: Int = 0,
    maxOption: Int = 0,
    isActive: Boolean = false,
    isBestForYou: Boolean = false,
    withScrollEffect: Boolean = false,
) {
    // Seeded from withScrollEffect and kept across configuration changes by rememberSaveable; its
    // value keys the first effect below.
    val isNotified = rememberSaveable { mutableStateOf(withScrollEffect) }
    // True only when all three inputs are true; holding the latest value lets the animation
    // target, the hint colour and the delayed check all read the current flag.
    val isNotifiedWithActiveEffect = rememberUpdatedState(withScrollEffect && isBestForYou && isActive)

    // With target 0 the value stays at 0; with target 8 it swings from 0 to 8 and back, taking 100
    // ms each way.
    val infiniteTransition = rememberInfiniteTransition()
    // Shakes the "required" badge while the section is being highlighted
    val offset by infiniteTransition.animateFloat(
        initialValue = 0F,
        targetValue = if (isNotifiedWithActiveEffect.value) 8F else 0F,
        animationSpec = infiniteRepeatable(
            animation = tween(100, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
    )

    // Restarts whenever isNotified changes. For an active best-for-you section with nothing
    // selected, it clears the flag after 1.5 s, and that change restarts this effect once more.
    LaunchedEffect(isNotified.value) {
        if (isActive && isBestForYou && selectedOption == 0) {
            delay(1500.milliseconds)
            isNotified.value = false
        }
    }

    // A change of the combined flag within the second cancels the pending run; the flag is read
    // again after the delay, so it is cleared only if still false.
    LaunchedEffect(isNotifiedWithActiveEffect.value) {
        delay(1.seconds)
        if (!isNotifiedWithActiveEffect.value) {
            isNotified.value = false
        }
    }

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.padding(top = EvolvTheme.spacing.frog),
    ) {
        // Width is capped at screen width divided by 1.3, so 390 dp gives 300 dp, leaving room for
        // the badge.
        Column(
            modifier = Modifier
                .padding(top = EvolvTheme.spacing.bee, bottom = EvolvTheme.spacing.bee)
                .widthIn(
                    max = (LocalConfiguration.current.screenWidthDp / 1.3).dp,
                )
                .align(Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = name.trimStart(),
                style = EvolvTheme.typography.paragraph.large.emphasized,
                color = MenuThemeColors.primaryContentColor(EvolvTheme),
            )

            // maxOption > 1 already implies maxOption > 0, so the hint needs at least two options
            // and a non-negative selection.
            if (maxOption > 0 && selectedOption >= 0 && maxOption > 1) {
                // With nothing selected, exactly two options uses its own string and any other
                // maximum the general one; otherwise, e.g. 2 of 5, both counts are formatted.
                val text = when (selectedOption) {
                    0 -> when (maxOption) {
                        2 -> stringResource(R.string.lbl_you_can_add_up_to_two_options, maxOption)
                        else -> stringResource(R.string.lbl_you_can_add_up_to_options, maxOption)
                    }

                    else -> stringResource(R.string.lbl_select_options, selectedOption, maxOption)
                }

                Text(
                    text = text,
                    style = EvolvTheme.typography.label.xSmall,
                    color = if (isNotifiedWithActiveEffect.value) {
                        EvolvTheme.colors.surface.accent.default
                    } else {
                        EvolvTheme.colors.content.tertiary.default
                    },
                )
            }
        }

        // The weighted spacer pushes the badge to the row's end.
        Spacer(Modifier.weight(1f))

        // Also shown for optional sections once an option is selected.
        if (isRequired || selectedOption >= 1) {
            Badge(
                text = stringResource(R.string.lbl_required),
                size = BadgeProperties.Size.Small,
                hierarchy = BadgeProperties.Hierarchy.Secondary,
                style = BadgeProperties.Style.Orange,
                modifier = Modifier
                    .offset(x = offset.dp)
                    .graphicsLayer {
                        // offset % 2 stays in [0, 2), so the tilt stays below 1 degree; 3.5 gives
                        // 0.75.
                        rotationZ = (offset % 2) * 0.5f
                    }
                    .padding(
                        start = EvolvTheme.spacing.bee,
                        top = EvolvTheme.spacing.bee,
                        bottom = EvolvTheme.spacing.bee,
                    ),
            )
        }
    }
}
