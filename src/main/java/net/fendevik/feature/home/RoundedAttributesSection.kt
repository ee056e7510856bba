/*
 * Renders the home screen's horizontal strip of rounded category items, and the composable for a
 * single item. The section drives a LazyRow from the given list and scroll state, and hands each
 * cell to CategoryItemContent along with the whole list and the cell's index. The item composable
 * draws a square remote image above a one-line label, both the same width, and reports taps
 * through its callback.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.feature.home.presentation.data.HomeNavigationAction
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

@Composable
fun RoundedAttributesSection(
    attributesByType: List<UiCategory>,
    listState: LazyListState,
    onAttributeClick: (HomeNavigationAction) -> Unit = {},
    onEvent: (HomeEvent) -> Unit
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = EvolvTheme.spacing.cat),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog),
    ) {
        // Each cell is keyed by its category id, so ids must be unique within the list, because
        // Compose rejects duplicate keys in a lazy layout. A new CategoryItemContent is built for
        // each cell and renders the entry at that index.
        items(
            count = attributesByType.size,
            key = { attributesByType[it].id },
        ) { index ->
            with(
                CategoryItemContent(
                    categories = attributesByType,
                    onCategoryClick = onEvent,
                    onAttributeClick = onAttributeClick,
                    selectedIds = attributesByType
                )
            ) { renderItem(index) }
        }
    }
}

@Composable
fun RoundedAttributesItem(
    category: UiCategory,
    onClick: () -> Unit,
) = Column(
    modifier = Modifier
        .wrapContentHeight()
        .width(EvolvTheme.spacing.cow)
        .clickable(onClick = { onClick() }),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The image is cropped to fill a square whose side equals the column width.
    FendevikRemoteImage(
        modifier = Modifier.size(EvolvTheme.spacing.cow),
        imageUrl = category.iconUrl,
        scale = ContentScale.Crop
    )
    Spacer(modifier = Modifier.height(EvolvTheme.spacing.butterfly))
    // The label is held to the column width and centred inside it, and longer text is cut to one
    // line with an ellipsis.
    Text(
        text = category.label,
        modifier = Modifier
            .width(EvolvTheme.spacing.cow)
            .wrapContentWidth(Alignment.CenterHorizontally),
        style = EvolvTheme.typography.label.small,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
