/*
 * Draws a full-width top bar on a Surface filled with containerColor. Its inner content is built
 * by CenterAlignedAppBarContent from the colors, insets, title and navigation callback, then
 * passed to Surface through asComposable.
 */
package net.fendevik.core.ui.appbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.CenterAlignedAppBarContent
import net.fendevik.core.ui.asComposable
import net.fendevik.core.ui.R

@Composable
fun FendevikCenterAlignedAppBar(
    title: String? = null,
    containerColor: Color = EvolvTheme.colors.bg.primary.default,
    contentColor: Color = EvolvTheme.colors.content.primary.default,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    onNavigationClick: () -> Unit = ::doNothing,
) {
    // A null title falls back to the R.string.lbl_list resource, read from the current context.
    val newTitle = title ?: LocalContext.current.getString(R.string.lbl_list)

    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = containerColor,
        content = CenterAlignedAppBarContent(
            containerColor.value.toLong(),
            contentColor.value.toLong(),
            windowInsets,
            newTitle,
            onNavigationClick
        ).asComposable()
    )
}

private fun doNothing() = Unit
