/*
 * Builds a collapsible card: a one-line title row with a label and a rotating icon button, above
 * caller-supplied content shown only while an expanded flag is true. The flag is saveable state
 * made by a private factory and flipped by a private extension. Clicking the card or the icon
 * button runs that same toggle. The icon's angle is animated from the flag, and the card animates
 * its size as the content appears or disappears.
 */
package net.fendevik.feature.order.core.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.red

@Composable
fun ExpandableCartItemsCard(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Starts as false, so the card opens collapsed; rememberSaveable keeps the flag across
    // recreation such as rotation.
    val expanded = rememberSaveable { createExpandedState() }

    // Maps collapsed to 0 degrees and expanded to 180, so the icon turns upside down when open,
    // animating with the default spec.
    val rotation = animateFloatAsState(
        targetValue = if (expanded.value) 180f else 0f,
    )

    // Clicking anywhere in the card toggles the flag.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearOutSlowInEasing
                )
            )
            .clip(RoundedCornerShape(4.dp))
            .clickable {
                expanded.toggleExpanded()
            },
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weights split the row so the title gets 6 of 7.5 parts, or 80% of the width,
                // and the label and icon box get the other 20%.
                Text(
                    modifier = Modifier
                        .weight(6f)
                        .padding(start = 5.dp),
                    text = title,
                    maxLines = 1,
                    color = black,
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis
                )
                Box(
                    modifier = Modifier.weight(1.5f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.CenterStart),
                        text = stringResource(R.string.lbl_view),
                        color = red,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // Tapping here runs the same toggle as a card click.
                    IconButton(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .alpha(ContentAlpha.medium)
                            .rotate(rotation.value),
                        onClick = expanded::toggleExpanded,
                    ) {
                    }
                }
            }
            // When collapsed, the content leaves composition, so any state it holds is lost and
            // rebuilt on the next expand.
            if (expanded.value) {
                content()
            }
        }
    }
}

private fun createExpandedState() = mutableStateOf(false)

private fun MutableState<Boolean>.toggleExpanded() {
    // Each call flips the flag once: false becomes true, true becomes false.
    value = value.not()
}
