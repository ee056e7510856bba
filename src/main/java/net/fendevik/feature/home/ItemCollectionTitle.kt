/*
 * Draws an item collection's header title as a list item. The text comes from the collection
 * details, and the color depends on the selected state.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal class ItemCollectionTitle(
    private val viewModel: UiItemCollection,
    private val selectedState: State<ItemCollectionState>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = viewModel.itemCollectionDetails.headerTitle,
            style = EvolvTheme.typography.heading.xSmall,
            color =
                if (!selectedState.value.isOffersPageNationalDayEnabled) {
                    EvolvTheme.colors.content.primary.default
                } else {
                    Color.White
                },
            modifier =
                Modifier.padding(
                    horizontal = EvolvTheme.spacing.cat,
                    vertical = EvolvTheme.spacing.bee,
                ),
        )
    }
}
