/*
 * Supplies a lazy-list item lambda that renders DietaryInfo padded with values from the theme's
 * spacing scale.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Chained padding modifiers add together, so the top gap is goat plus bee spacing.
 */
object SpacerItemComposable {
    // Content of the dietary information list item
    val content: @Composable LazyItemScope.() -> Unit = {
        DietaryInfo(
            modifier = Modifier
                .padding(top = EvolvTheme.spacing.goat)
                .padding(top = EvolvTheme.spacing.bee)
                .padding(bottom = EvolvTheme.spacing.wolf)
                .padding(horizontal = EvolvTheme.spacing.cat)
        )
    }
}
