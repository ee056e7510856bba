package net.fendevik.core.ui.sharedcomponent.preview

import androidx.compose.runtime.Composable

import net.fendevik.core.ui.FendevikPreviewContent
import net.fendevik.core.ui.theme.FendevikTheme

@Composable
fun FendevikPreview(content: @Composable () -> Unit) {
    // Wrapping in FendevikTheme lets previewed composables read the same theme values.
    FendevikTheme { FendevikPreviewContent(content) }
}
