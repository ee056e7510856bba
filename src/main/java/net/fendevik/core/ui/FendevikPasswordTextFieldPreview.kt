/*
 * Previews FendevikPasswordTextField on the accent surface color with 4dp padding around it. The
 * class is a composable function whose invoke hands off to content. The companion keeps one shared
 * instance and adds an invoke that takes a Composer and a changed flag, casts that instance to a
 * two-argument function and calls it.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikPasswordTextField

/**
 * Preview of FendevikPasswordTextField. The value is always empty and onValueChange ignores input, so
 * typing never changes what is shown.
 */
internal class FendevikPasswordTextFieldPreview : @Composable () -> Unit {

    companion object {
        /**
         * The single instance that the companion's Composer-taking invoke casts and runs.
         */
        val instance = FendevikPasswordTextFieldPreview()

        /** The compiled form's call: runs the preview on [composer]. */
        @Suppress("UNCHECKED_CAST")
        @JvmName("invokeWithComposer")
        operator fun invoke(composer: Composer, changed: Int) {
            (instance as (Composer, Int) -> Unit).invoke(composer, changed)
        }
    }

    @Composable
    override fun invoke() {
        // Delegating to content lets code in the module call the preview body by name as well as
        // through invoke.
        content()
    }

    @Composable
    internal fun content() {
        Box(
            modifier = Modifier
                .background(EvolvTheme.colors.surface.accent.default)
                .padding(4.dp)
        ) {
            FendevikPasswordTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "",
                onValueChange = {},
            )
        }
    }
}
