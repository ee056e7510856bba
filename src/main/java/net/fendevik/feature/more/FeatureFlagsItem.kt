/*
 * Renders a left-aligned feature-flags row with no arrow in the More side menu; the click is not
 * handled here but passed to the lambda supplied by whoever constructs the item.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

class FeatureFlagsItem(
    private val onFeatureFlagsClick: () -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        MoreSideMenuItem(
            title = stringResource(id = R.string.feature_flags),
            showArrow = false,
            textAlign = TextAlign.Left,
            onClick = onFeatureFlagsClick,
        )
    }
}
