/*
 * Draws a horizontal segmented selector with one button per title, showing the chosen one in white
 * with red text and icon and the rest in green with black. The chosen title is kept in local
 * Compose state, and `onItemClick` receives its index once at start and again on every tap. The
 * caller's modifier is applied to each segment, not to the outer row.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.cart.presentation.ui.components.item.WidthSpacer
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.green

@Composable
 fun RadioButtonRow(
    modifier: Modifier,
    titlesList: List<String>,
    iconsList: List<Painter>? = null,
    selectedIndex: () -> Int = { 0 },
    itemEnabled: (Int) -> Boolean = { true },
    onItemClick: (Int) -> Unit
) {
    val list = titlesList
    // The state holds the title, not the index, and `remember` has no key, so `selectedIndex` is
    // read only on first composition. It must return a valid index into `titlesList`. For example,
    // titles ["Courier", "Pickup"] with `selectedIndex` returning 1 start on "Pickup", and the
    // effect then reports index 1.
    val (curProgram, onDefaultChosen) = remember { mutableStateOf(list[selectedIndex()]) }
    // The starting choice is reported once, after the first composition, so the caller can follow it
    LaunchedEffect(Unit) { onItemClick(list.indexOf(curProgram)) }
    Row(
        Modifier
            .selectableGroup()
            .padding(2.dp)
            .shadow(1.5.dp, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp)),
        horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top
    ) {
        // Selection compares titles by equality, so duplicate titles would all be drawn as
        // selected, and `indexOf` reports the first of them.
        list.forEachIndexed { index, _data ->
            val selected = _data == curProgram
            // Both the selectable row and its inner button update the state and report the index,
            // and both use `itemEnabled` for that position. A disabled segment therefore ignores
            // taps on either one.
            Row(
                modifier.weight(1f).selectable(
                    selected = selected,
                    enabled = itemEnabled(index),
                    onClick = {
                        onDefaultChosen(_data)
                        onItemClick(index)
                    }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selected segment gets default elevation and 10dp corners, while the others
                // are flat and square-cornered.
                Button(
                    enabled = itemEnabled(index),
                    onClick = {
                        onDefaultChosen(_data)
                        onItemClick(index)
                    },
                    modifier = modifier.fillMaxWidth().weight(1f),
                    elevation = if (selected) ButtonDefaults.elevation()
                    else ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(if (selected) 10.dp else 0.dp),
                    colors = if (selected) {
                        ButtonDefaults.buttonColors(Color.White, Color.Red)
                    } else ButtonDefaults.buttonColors(green, black)
                ) {
                    Row {
                        // When `iconsList` is given, it must have an entry at every title's index;
                        // `get` throws for a shorter list.
                        iconsList?.get(index)?.let {
                            Image(
                                painter = it,
                                contentDescription = null,
                                modifier = Modifier.height(20.dp).width(20.dp).align(Alignment.CenterVertically),
                                colorFilter = ColorFilter.tint(if (_data == curProgram) Color.Red else black)
                            )
                            // The spacer is added only when an icon is drawn, so text-only
                            // segments have no leading gap.
                            7.WidthSpacer(Modifier)
                        }
                        Text(
                            text = _data,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
