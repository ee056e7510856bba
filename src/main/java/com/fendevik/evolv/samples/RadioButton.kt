/*
 * Two Compose previews draw the Evolv radio button inside EvolvTheme, and each keeps a remembered
 * Boolean that a tap flips. The first preview gives the toggle to the RadioButton's own onClick.
 * The second makes a full-width Box clickable with the radio-button role and gives the RadioButton
 * no onClick, so a tap anywhere on the row, label included, changes the selection.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.components.radioButton.RadioButton
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Preview
@Composable
fun RadioButtonPreview() {

    // The value is remembered so it survives recomposition. Because the handler flips it instead
    // of setting it to true, a second tap clears the selection.
    var selected by remember { mutableStateOf(false) }

    EvolvTheme() {
        RadioButton(
            selected, modifier = Modifier.fillMaxWidth().padding(top = 48.dp).padding(horizontal = 24.dp),
            onClick = {
                selected = !selected
            },
            enabled = true
        )
    }
}

@Preview
@Composable
fun RadioButtonListItemPreview() {

    var selected by remember { mutableStateOf(false) }

    EvolvTheme() {
        Box(
            modifier = Modifier.fillMaxWidth().clickable(
                role = Role.RadioButton,
                onClick = {
                    selected = !selected
                }
            )
        ) {
            Text("Radio Button", modifier = Modifier.align(Alignment.CenterStart))
            // This RadioButton only shows the state and takes no click handler, so taps are
            // handled by the enclosing Box.
            RadioButton(selected, modifier = Modifier.align(Alignment.CenterEnd), enabled = true)
        }
    }
}
