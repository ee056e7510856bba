/*
 * Lays out a PIN entry field inside a width-constrained box. It derives one slot size from
 * maxWidth, then stacks an optional label, a row of equally sized slots and a fixed-height
 * animated hint area in a column aligned by fieldAlignment. The slot size and total gap width are
 * computed once and reused, so the label, the slot row and the hint share one width. Each slot
 * reads its character from value by position, and the length of value decides which slot is
 * focused.
 */
package com.fendevik.evolv.components.fields

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

private class PINFieldPropertiesDecorationBox1(
    private val slots: PINFieldProperties.PinSlots,
    private val fieldAlignment: Alignment.Horizontal,
    private val label: String?,
    private val hint: PINFieldProperties.Hint,
    private val value: String,
    private val masked: Boolean,
    private val secured: Boolean,
    private val readOnly: Boolean,
    private val enabled: Boolean,
    private val error: Boolean,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Total gap width: n slots have n - 1 gaps, so six slots with slotSpacing s need 5s.
        val spacing = PINFieldProperties.slotSpacing * (slots.value - 1)
        // Each slot gets an equal share of the width left after the gaps, clamped to the allowed
        // size range; six slots share what remains of 360dp after five gaps, before clamping.
        val slotSize = ((maxWidth - spacing) / slots.value).coerceIn(PINFieldProperties.SlotMinSize, PINFieldProperties.SlotMaxSize)

        // Field plus label.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = fieldAlignment) {
            label?.let {
                // The label is sized to exactly the slot row width (slots times slotSize plus
                // gaps), so it lines up with the row's edges.
                PINFieldProperties.Label(
                    text = it,
                    modifier = Modifier.width(slots.value * slotSize + spacing),
                )
                // The spacer sits inside the let block, so no gap is added when label is null.
                Spacer(modifier = Modifier.height(PINFieldProperties.labelSpacing))
            }
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(PINFieldProperties.slotSpacing),
            ) {
                // Slots past the end of value get a null character. Only the slot at index
                // value.length is focused: with value "12" that is the third slot, and once value
                // fills every slot no index matches, so none is focused; readOnly turns focus off
                // altogether.
                repeat(slots.value) { index ->
                    PINFieldProperties.FieldSlot(
                        modifier = Modifier.size(slotSize),
                        character = value.getOrNull(index),
                        masked = masked,
                        secured = secured,
                        enabled = enabled,
                        focused = index == value.length && !readOnly,
                        error = error,
                    )
                }
            }

            // Hint below the slots, as wide as the slot row.
            AnimatedContent(
                targetState = hint,
                modifier = Modifier.height(30.dp).width(slotSize * slots.value + spacing),
                transitionSpec = { PINFieldProperties.HintAnimationSpec },
                contentAlignment = Alignment.Center,
                label = "Hint Text Animation",
            ) { hint ->
            }
        }
    }
}
