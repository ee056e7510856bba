/*
 * Lazy-list item that draws a spacer followed by a full-width primary save button; each tap calls
 * onSave with SaveAction.
 */
package net.fendevik.core.flagvent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

internal class SaveButtonItem(private val onSave: (SaveAction) -> Unit) {

    /**
     * Content extends LazyItemScope, so it can only be called from within a lazy list item's
     * content.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The spacer sets the button apart from the items above it by the theme's cat spacing.
        Spacer(Modifier.height(EvolvTheme.spacing.cat))
        PrimaryButton(
            stringResource(R.string.save_button),
            Modifier.fillMaxWidth()
        ) { onSave(SaveAction) }
    }

}
