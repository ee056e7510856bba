/*
 * Adds a vertical gap inside lazy list items, sized by the theme's frog spacing.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fendevik.evolv.foundation.theme.EvolvTheme

object SearchSpacerComposable {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(EvolvTheme.spacing.frog))
    }
}
