package net.fendevik.core.ui

import androidx.compose.runtime.Composable
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Dialog message slot: the body text under the title.
 */
@Composable
fun DialogMessageContent(text: String) {
    Text(
        text = text,
        style = EvolvTheme.typography.paragraph.medium.regular,
    )
}
