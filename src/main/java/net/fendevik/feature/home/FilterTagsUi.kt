/*
 * Draws a scrollable row of filter chips and the chip itself. FilterTags holds a LazyListState,
 * scrolls to the tag whose id equals selectedItemId each time the tag list changes, and makes one
 * FilterTagsItem per tag, passing the tapped tag back through onClicked. FilterTagsItem takes its
 * background, label and icon tint, and border width from isSelected, and adds a trailing close
 * icon only when selected.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun FilterTags(
    filterTags: List<FilterTag>,
    selectedItemId: Int,
    onClicked: (FilterTag) -> Unit,
) {
    val state = rememberLazyListState()
    // The effect is keyed only on filterTags, so it runs again only when the list changes by
    // equality; a new selectedItemId with the same list does not scroll.
    LaunchedEffect(key1 = filterTags) {
        // Bring the selected tag into view
        val selectedIndex = filterTags.indexOfFirst { it.id == selectedItemId }
        // indexOfFirst gives -1 when no tag has that id or the list is empty, and then no scroll
        // happens.
        if (selectedIndex >= 0) {
            state.animateScrollToItem(selectedIndex)
        }
    }
    LazyRow(
        state = state,
        contentPadding = PaddingValues(horizontal = EvolvTheme.spacing.cat),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee),
    ) {
        // The tag id is the item key, so tag ids must be unique in the list; the highlight comes from
        // each item's own isSelected, not from selectedItemId.
        items(
            items = filterTags,
            key = {
                it.id
            },
            itemContent = {
                FilterTagsItem(
                    icon = it.icon,
                    label = stringResource(it.name),
                    isSelected = it.isSelected,
                    onClicked = { onClicked(it) }
                )
            }
        )
    }
}

@Composable
fun FilterTagsItem(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    label: String,
    isSelected: Boolean,
    onClicked: () -> Unit,
) {
    val backgroundColor = if (isSelected)
        EvolvTheme.colors.surface.primary.invert
    else
        EvolvTheme.colors.ref.neutral._0

    val fillColor =
        if (isSelected) EvolvTheme.colors.content.primary.invert else EvolvTheme.colors.content.primary.default

    // A selected chip, shown on the inverted fill, draws no outline; an unselected one gets a
    // 0.5dp neutral._50 outline.
    val borderWidth = if (isSelected) 0.dp else 0.5.dp

    // clip comes first, so the click ripple, border and background that follow are all cut to the
    // sun shape; padding comes last, so it sits inside the background.
    Row(
        modifier = modifier
            .clip(EvolvTheme.shapes.sun)
            .clickable { onClicked() }
            .border(
                width = borderWidth,
                color = EvolvTheme.colors.ref.neutral._50,
                shape = EvolvTheme.shapes.sun,
            )
            .background(
                color = backgroundColor
            )
            .padding(
                horizontal = EvolvTheme.spacing.bird,
                vertical = EvolvTheme.spacing.butterfly
            ),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.ant),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null icon leaves out the image and its spacing slot, so the label starts the chip.
        icon?.let { iconRes ->
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(iconRes),
                contentDescription = null
            )
        }

        // This padding adds to the Row's ant spacing on each side of the label.
        Text(
            modifier = Modifier.padding(horizontal = EvolvTheme.spacing.ant),
            text = label,
            style = EvolvTheme.typography.label.xSmall,
            color = fillColor
        )

        // The close icon uses the label's tint and has no content description, so accessibility
        // services skip it.
        if(isSelected) {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = fillColor
            )
        }
    }
}
