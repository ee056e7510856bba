/*
 * Shows the localized categories label as a Text in the theme's large heading style, with the
 * theme's frog spacing as bottom padding; invoke takes the list item's LazyItemScope.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.foundation.theme.EvolvTheme

internal object CategoriesHeaderItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = stringResource(id = R.string.lbl_categories),
            modifier = Modifier.padding(bottom = EvolvTheme.spacing.frog),
            style = EvolvTheme.typography.heading.large
        )
    }
}
