/*
 * Draws a 45dp-tall, full-width white row with an optional icon and a title on the left, and on
 * the right either an optional subtitle with a checkbox or a pill-shaped paid label. The checked
 * state lives in a saveable local state that starts from `checked`, and every click is reported
 * through `onCheckedChange`. The `isControlled` flag decides whether the box shows that local
 * state or the caller's `checked` value.
 */
package net.fendevik.feature.order.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.item.addWidthSpacer
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.blue
import net.fendevik.feature.order.core.theme.navy
import net.fendevik.feature.order.core.theme.red
import net.fendevik.feature.order.core.theme.shadow
import net.fendevik.feature.order.core.theme.white
import net.fendevik.feature.order.core.theme.yellow

@Composable
fun CheckableComponent(
    subtitle: String = "",
    title: String,
    checked: Boolean = false,
    iconRes: Int? = null,
    isSelected: Boolean = true,
    enabled: Boolean = true,
    isPaid: Boolean = false,
    isControlled: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {
    // The `checked` key resets the local state whenever the caller passes a different `checked`,
    // so a parent change overrides an earlier click. `rememberSaveable` keeps the value across
    // configuration changes, so it outlives the composition.
    val checkedState = rememberSaveable(checked) { mutableStateOf(checked) }
    // When `isSelected` is true, the row gets a 0.5dp yellow border with 8dp corners. Otherwise
    // the border is 0dp wide, white and square, so no outline shows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .border(
                width = if (isSelected) 0.5.dp else 0.dp,
                color = if (isSelected) yellow else white,
                shape = RoundedCornerShape(if (isSelected) 8.dp else 0.dp)
            )
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        //left view of the button
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This fixed 16dp inset is always applied, so the title keeps the same start padding
            // with or without an icon.
            Spacer(modifier = Modifier.width(16.dp))
            // Without an icon, both the image and its following spacer are skipped, and the title
            // starts directly after the 16dp inset.
            if (iconRes != null) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .height(18.dp)
                        .width(18.dp)
                        .align(Alignment.CenterVertically),
                )
                // This call runs only in the icon branch, so the gap between icon and title exists
                // only when an icon is shown.
                addWidthSpacer(10, Modifier)
            }
            // The title is the only required text and is always drawn. Its `TextAlign.Center` acts
            // only within the text's own width.
            Text(
                text = title,
                color = black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        }
        // right view of the button
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A paid row hides the subtitle and the checkbox, so `onCheckedChange` can never fire
            // while `isPaid` is true.
            if (!isPaid) {
                // An empty subtitle, which is the default, draws nothing rather than an empty
                // `Text`.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        color = black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )
                }
                // In controlled mode, a click still updates `checkedState` and notifies the
                // caller. The box only changes on screen once the caller passes a new `checked`.
                // For example, with `checked` false, a tap sends true, but the box stays unchecked
                // until the parent recomposes with `checked` true.
                Checkbox(
                    checked = if (isControlled) checked else checkedState.value,
                    onCheckedChange = {
                        checkedState.value = it
                        onCheckedChange(checkedState.value)
                    },
                    modifier = Modifier.scale(0.9f, 0.9f),
                    enabled = enabled,
                    colors = CheckboxDefaults.colors(
                        checkedColor = red,
                        uncheckedColor = blue
                    )
                )
            } else {
                // The paid label replaces the checkbox and uses a 15dp-rounded shadow background
                // with 12dp horizontal and 2dp vertical padding.
                Text(
                    text = stringResource(id = R.string.lbl_paid),
                    modifier = Modifier
                        .background(
                            color = shadow,
                            shape = RoundedCornerShape(15.dp)
                        )
                        .padding(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 2.dp),
                    color = navy,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                )
                // This trailing 10dp gap keeps the paid label off the row's end edge.
                Spacer(modifier = Modifier.width(10.dp))
            }

        }
    }

}
