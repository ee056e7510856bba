/*
 * Renders a preview of TextField whose hint switches with focus. One remembered
 * MutableInteractionSource goes to the field as its source and is also read here through
 * collectIsFocusedAsState. Focus changes inside the field therefore come back as state, and on
 * each recomposition that state picks which Hint to pass. Typed text lives in a separate
 * remembered string that onValueChange updates.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.fields.textField.Hint
import com.fendevik.evolv.components.fields.textField.TextField
import com.fendevik.evolv.components.fields.textField.TextFieldProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
@Preview
fun TextFieldPreview() {
    // isFocused only reflects interactions sent to this exact instance, so it must be the one
    // passed as source below. remember keeps it the same across recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // This starts false, so the first frame shows the negative "Required" hint until the field
    // gains focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The hint choice ignores this text, so even a filled field shows "Required" once it loses
    // focus.
    var text by remember { mutableStateOf("") }
    EvolvTheme {
        // The field's own modifier adds the insets: 16.dp on each side, then a further 48.dp at
        // the top.
        Column(modifier = Modifier
            .fillMaxSize()
            .background(color = EvolvTheme.colors.surface.secondary.default)
            , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // While focused the hint tells what to enter; unfocused it shows the negative
            // "Required".
            TextField(
                value = text,
                onValueChange = { text = it },
                placeholder = "Name",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 48.dp),
                label = "Label:",
                hint = if (isFocused) Hint("Enter your name")
                else Hint("Required", TextFieldProperties.HintState.Negative),
                source = interactionSource
            )
        }

    }
}
