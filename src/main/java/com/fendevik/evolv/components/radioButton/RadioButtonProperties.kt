/*
 * Builds Material 3 radio button colors from the Evolv theme, using one content color for both the
 * selected and unselected states and one disabled color for both disabled states.
 */
package com.fendevik.evolv.components.radioButton

import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal object RadioButtonProperties {

    @Immutable
    internal class RadioButtonColors(
        val color: Color,
        val disabledColor: Color
    )

    /**
     * The getter reads the current theme on each access, so it can only be used during
     * composition.
     */
    private val colors
        @Composable get() = RadioButtonColors(
            color = EvolvTheme.colors.content.primary.default,
            disabledColor = EvolvTheme.colors.content.disabled
        )

    @Composable
    internal fun mapColors() = RadioButtonDefaults.colors(
        selectedColor = colors.color,
        unselectedColor = colors.color,
            disabledSelectedColor = colors.disabledColor,
            disabledUnselectedColor = colors.disabledColor,

    )
}
