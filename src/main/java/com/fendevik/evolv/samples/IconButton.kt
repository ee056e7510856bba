/*
 * Shows IconButtonSamples as a Compose preview, wrapped in EvolvTheme so the samples render under
 * that theme.
 */
package com.fendevik.evolv.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
@Preview(name = "IconButton Samples")
fun IconButtonPreview() {
    EvolvTheme { IconButtonSamples() }
}
