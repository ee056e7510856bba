/*
 * Wraps the Material 3 radio button with theme colors and passes every other argument through
 * unchanged.
 */
package com.fendevik.evolv.components.radioButton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun RadioButton(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true
) {
    // With onClick null the button takes no input itself, which leaves clicks to an enclosing
    // element.
    androidx.compose.material3.RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = RadioButtonProperties.mapColors()
    )
}
