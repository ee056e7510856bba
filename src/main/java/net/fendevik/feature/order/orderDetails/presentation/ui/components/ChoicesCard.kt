/*
 * Shows a collapsible card: a purple options-count label with an arrow icon, and below it the
 * options text, shown only while expanded. One saveable boolean drives everything. Tapping the
 * card or the icon flips it through toggleExpanded. That flip rotates the arrow and adds or
 * removes the options text. The card animates its size change.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.core.theme.purple

/**
 * Starts collapsed. It returns a MutableState so that rememberSaveable in ChoicesCard can keep it
 * across recreation, and toggleExpanded can flip it in place.
 */
fun createExpandedState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * Writing state.value makes every reader recompose, so the arrow angle and the options visibility
 * change together. For example, false becomes true: the options appear and the arrow targets 180
 * degrees.
 */
fun toggleExpanded(state: MutableState<Boolean>) {
    state.value = !state.value
}

@Composable
fun ChoicesCard(
    optionsCount: String,
    itemOptions: AnnotatedString
) {
    val itemBoxExpanded = rememberSaveable { createExpandedState() }
    // The target is 0 degrees when collapsed and 180 when expanded. The value animates between
    // them, so the down arrow points up while the card is open.
    val iconRotation: State<Float> = animateFloatAsState(
        targetValue = if (itemBoxExpanded.value) 180f else 0f,
        label = ""
    )
    // animateContentSize eases the height change over 300 ms as the options text enters or leaves.
    // A transparent background and zero elevation leave only the content visible.
    Card(modifier = Modifier
        .animateContentSize(
            animationSpec = tween(
                durationMillis = 300,
                easing = LinearOutSlowInEasing
            )
        )
        .clickable {
            toggleExpanded(itemBoxExpanded)
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp,) {
        Column(modifier = Modifier.background(Color.Transparent), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier.background(Color.Transparent), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = optionsCount,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = purple,
                )
                // The icon has its own clickable inside the card's clickable. Both call the same
                // toggleExpanded. The medium alpha dims the icon.
                Icon(
                    imageVector = Icons.Outlined.KeyboardArrowDown,
                    contentDescription = null,
                    modifier =
                    Modifier
                        .clickable { toggleExpanded(itemBoxExpanded) }
                        .alpha(ContentAlpha.medium)
                        .rotate(iconRotation.value),
                )
            }
            // The options are composed only while expanded, so collapsing removes them from the
            // layout rather than hiding them.
            if (itemBoxExpanded.value) {
                // Layout is forced to LTR; for Arabic the text is aligned to the end instead
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr
                ) {
                    // Only the language code "ar" gets end alignment. Every other language,
                    // including other right-to-left ones, uses Start.
                    Text(
                        text =
                        itemOptions,
                        textAlign = if (Locale.current.language == "ar")  TextAlign.End else TextAlign.Start,
                    )
                }
            }
        }

    }
}
