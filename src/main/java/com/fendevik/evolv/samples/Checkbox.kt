/*
 * Previews one disabled Checkbox centered in a full-size Box. A remembered boolean starts as true,
 * and the checkbox's click handler flips it.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.fendevik.evolv.components.checkbox.Checkbox
import com.fendevik.evolv.components.checkbox.CheckboxProperties

@Composable
@Preview(name = "Checkbox Samples")
fun CheckboxPreview() {
    // The by delegation lets the click lambda below assign the value directly, and remember keeps
    // it across recompositions.
    var state by remember { mutableStateOf(true) }
    // Fills the preview area and centers the checkbox within it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Reading the state here subscribes this scope to its changes.
        state
        Checkbox(
            state = CheckboxProperties.State.Unchecked,
            onClick = { state = !state },
            enabled = false,
        )
    }
}
