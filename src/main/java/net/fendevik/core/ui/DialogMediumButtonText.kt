/*
 * Stores a label and, when invoked as an extension inside a RowScope, draws it as Text using the
 * theme's default primary content colour and the medium label style.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

class DialogMediumButtonText(private val text: String) {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = text,
            color = EvolvTheme.colors.content.primary.default,
            style = EvolvTheme.typography.label.medium
        )
    }
}
