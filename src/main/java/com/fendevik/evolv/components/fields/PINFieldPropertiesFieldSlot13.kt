/*
 * Draws the content of one PIN slot inside an animated transition keyed by the slot's character: a
 * secured indicator hides an entered character, and otherwise the character or a placeholder is
 * shown as text.
 */
package com.fendevik.evolv.components.fields

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fendevik.evolv.components.foundation.Text

private class PINFieldPropertiesFieldSlot13(
    private val enabled: Boolean,
    private val masked: Boolean,
    private val secured: Boolean,
    private val focused: Boolean
) {
    @Composable
    operator fun AnimatedContentScope.invoke(character: Char?) {
        val isCharNull = character == null
        // Disabled slots always show ""; enabled empty slots show "0" when masked, else "".
        val characterValue = if (enabled) character?.toString() ?: if (masked) "0" else "" else ""
        Box {
            // Empty secured slots still fall through to Text, so they get the placeholder and its
            // colour.
            if (secured && !isCharNull) {
                PINFieldProperties.SecuredIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                Text(
                    text = characterValue,
                    modifier = Modifier.align(Alignment.Center),
                    style = PINFieldProperties.fieldTextStyle,
                    color = PINFieldProperties.colors.contentColor(enabled, masked, focused, isCharNull),
                )
            }
        }
    }
}
