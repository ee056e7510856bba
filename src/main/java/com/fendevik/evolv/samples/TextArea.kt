/*
 * Renders an interactive preview of the TextArea component inside EvolvTheme, with its text held
 * in local remembered state. Each edit goes through onValueChange into that state, and the new
 * value then comes back into TextArea on recomposition. The background colour and padding come
 * from EvolvTheme colour and spacing tokens, so the layout sits inside the theme block.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import com.fendevik.evolv.components.fields.textField.TextArea
import com.fendevik.evolv.components.fields.textField.TextFieldProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Preview
@Composable
fun TextAreaPreview() {
    // State is remembered outside the theme block and starts as an empty string, so the field
    // opens with no text.
    var text by remember { mutableStateOf("") }
    EvolvTheme {
        // The Box fills the preview and pins its content to the top-left. Only the vertical inset
        // comes from the theme's spacing; the field sets its own 16.dp horizontal padding.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(color = EvolvTheme.colors.surface.secondary.default)
            .padding(vertical = EvolvTheme.spacing.elephant), contentAlignment = Alignment.TopStart) {
            // With a single child, top and start placement keep the field at the upper-left, just
            // below the Box's vertical padding.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The hint is fixed to the negative "Required", so this preview only ever shows the
                // field in its error state, whatever is typed.
                TextArea(
                    value = text,
                    onValueChange = { text = it },
                    placeholder = "Enter your name",
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    label = "Label:",
                    hint = Hint("Required", TextFieldProperties.HintState.Negative),
                )
            }
        }
    }
}
