/*
 * Shows ListItemSamples as a Compose preview, wrapped in EvolvTheme so the samples render under
 * that theme.
 */
package com.fendevik.evolv.samples

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
@Preview(name = "ListItem Samples")
fun ListItemPreview() {
    // remember keeps this boolean, which starts as false, across recompositions of the preview.
    var state by remember { mutableStateOf(false) }
    EvolvTheme { ListItemSamples() }
}
