/*
 * Draws a section header row with the trimmed name, an optional hint about how many options are
 * picked, and an orange required badge pushed to the row's end. A local expanded flag, kept across
 * recreation, joins with enabled and isMaxSelected to decide a highlight. While highlighted, the
 * badge shakes sideways and the hint turns accent-coloured. Two effects can then set the flag to
 * false, and that ends the highlight.
 */
package net.fendevik.feature.grocery

import android.annotation.SuppressLint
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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

/**
 * The lint check is suppressed for the read of LocalConfiguration.current.screenWidthDp in the
 * column's width cap below.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun SectionName(
    name: String,
    isRequired: Boolean,
    currentSelected: Int = 0,
    maxSelection: Int = 0,
    isMaxSelected: Boolean = false,
    enabled: Boolean = false,
    expanded: Boolean = false,
) {

    // Only the first value of expanded is used, because rememberSaveable ignores later changes to
    // the parameter. The effects below only ever set this flag to false.
    var isExpanded by rememberSaveable { mutableStateOf(expanded) }
    // This is recomputed on every composition and is true only when the section is expanded,
    // enabled and has reached its maximum.
    val isHighlight by rememberUpdatedState(isExpanded && enabled && isMaxSelected)

    val infiniteTransition = rememberInfiniteTransition()
    // The value swings between 0 and 8 over 100 ms in each direction while highlighted. When the
    // target is 0, it stays at 0, so no shake shows.
    val offsetX by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = if (isHighlight) 8f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(100, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // This runs on the first composition and again on each change of isExpanded. With zero picks
    // but isMaxSelected set, it collapses right away, skipping the 500 ms shake.
    LaunchedEffect(isExpanded) {
        if (enabled && currentSelected == 0 && isMaxSelected && isExpanded) {
            isExpanded = false
        }
    }

    // If isHighlight turns false within 500 ms, this coroutine is cancelled and nothing collapses.
    // After the collapse, isHighlight becomes false and the shake target returns to 0.
    LaunchedEffect(isHighlight) {
        if (isHighlight && isExpanded) {
            delay(500)
            isExpanded = false
        }
    }

    Row(
        modifier = Modifier.padding(top = EvolvTheme.spacing.frog),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The width is capped at screen width divided by 1.3. For example, a 360 dp screen gives
        // about 277 dp, which leaves room for the badge.
        Column(
            modifier = Modifier
                .padding(bottom = EvolvTheme.spacing.bee, top = EvolvTheme.spacing.bee)
                .widthIn(max = (LocalConfiguration.current.screenWidthDp / 1.3).dp)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name.trimStart(),
                color = EvolvTheme.getPrimaryColor(),
                style = EvolvTheme.typography.paragraph.large.emphasized
            )

            // The first and last checks reduce to maxSelection > 1, so sections limited to one
            // option show no hint. With zero picked, a max of 2 uses the two-options string and
            // other maxima use the generic one. Otherwise it shows current and max, e.g. (1, 3).
            if (maxSelection > 0 && currentSelected >= 0 && maxSelection > 1){
                Text(
                    text = if (currentSelected == 0)
                        if (maxSelection == 2) stringResource(
                            R.string.lbl_you_can_add_up_to_two_options,
                            maxSelection
                        )
                        else stringResource(R.string.lbl_you_can_add_up_to_options, maxSelection)
                    else stringResource(R.string.lbl_select_options, currentSelected, maxSelection),
                    color = if (isHighlight) EvolvTheme.colors.surface.accent.default
                    else EvolvTheme.colors.content.tertiary.default,
                    style = EvolvTheme.typography.label.xSmall
                )
            }
        }

        // This takes all the leftover width, so the badge sits at the far end.
        Spacer(modifier = Modifier.weight(1f))

        // The badge appears when the section is required or once at least one option is picked,
        // and it always uses the required label.
        if (isRequired || currentSelected >= 1) {
            // Here % and * bind left to right, so the rotation stays under 1 degree. For example,
            // offsetX 3.4 gives 1.4 × 0.5 = 0.7 degrees.
            var modifier = Modifier
                .offset(x = offsetX.dp)
                .graphicsLayer { rotationZ = offsetX % 2 * 0.5f }

            // The padding is chained after the offset and graphicsLayer, so it moves and tilts
            // together with the badge.
            modifier = modifier.padding(
                start = EvolvTheme.spacing.bee,
                top = EvolvTheme.spacing.bee,
                bottom = EvolvTheme.spacing.bee
            )

            Badge(
                text = stringResource(R.string.lbl_required),
                modifier = modifier,
                size = BadgeProperties.Size.Small,
                hierarchy = BadgeProperties.Hierarchy.Secondary,
                style = BadgeProperties.Style.Orange
            )
        }
    }
}
