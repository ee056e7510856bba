/*
 * Draws the localized delete label in the theme's accent colour. As a RowScope extension, it can
 * only be called from inside a Row's content.
 */
package net.fendevik.core.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Compose text of delete button item.
 */
@Composable
internal fun RowScope.DeleteButtonText() {
    Text(
        text = stringResource(id = R.string.delete),
        color = EvolvTheme.colors.content.accent.default
    )
}
