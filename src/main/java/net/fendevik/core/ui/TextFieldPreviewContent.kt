/*
 * Draws an empty, non-error FendevikTextField filling the width, inside a Box with the theme's
 * accent surface background and 4 dp of padding. The object has two entry points: the composable
 * invoke() that draws the content, and a Composer-taking overload that reaches it through the
 * stored content lambda.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikTextField

object TextFieldPreviewContent {

    /**
     * Captures the composable invoke() so that the Composer overload can call it.
     */
    private val content: @Composable () -> Unit = { invoke() }

    /** The compiled form's call: runs the preview on [composer]. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("invokeWithComposer")
    operator fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    operator fun invoke() {


        // The background is applied before the padding, so the accent colour also fills the 4 dp
        // margin around the field.
        Box(
            modifier = Modifier
                .background(EvolvTheme.colors.surface.accent.default)
                .padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            FendevikTextField(
                modifier = Modifier
                    .fillMaxWidth(),
                value = "",
                isError = false
            )
        }
    }
}
