/*
 * Declares a system-UI preview on a black background with a sample wallpaper, grouped under "All
 * snackbars".
 */
package com.fendevik.evolv.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.Wallpapers
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Preview(
    showSystemUi = true,
    wallpaper = Wallpapers.GREEN_DOMINATED_EXAMPLE,
    name = "Snackbar Preview",
    backgroundColor = 0xFF000000,
    showBackground = true,
    group = "All snackbars",
)
@Composable
fun SnackbarPreview() {
    // The theme block is empty, so only the background and system UI render.
    EvolvTheme {
    }
}
