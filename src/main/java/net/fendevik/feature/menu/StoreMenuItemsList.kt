/*
 * Adds a mixed list of section headers and products to a lazy list, giving each row a key and a
 * content type. Headers are drawn with a divider above them. Products are drawn in a small or
 * large layout with an optional divider.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

fun LazyListScope.addMenuItems(
    menuItemsWithHeaders: List<MenuBaseMarker>,
    itemWidth: Int,
    isOpen: Boolean,
    onMenuItemClicked: (UiMenuListItem) -> Unit
) {
    // Keys combine the index with the title or id, so duplicate titles or ids at different
    // positions still get unique keys. Using the runtime class as content type lets Compose reuse
    // row compositions only between rows of the same subtype.
    items(
        count = menuItemsWithHeaders.size,
        key = { index -> buildItemKey(index, menuItemsWithHeaders[index]) },
        contentType = { index -> menuItemsWithHeaders[index]::class }
    ) { index ->
        RenderMenuItem(
            item = menuItemsWithHeaders[index],
            index = index,
            previousIndex = index - 1,
            itemWidth = itemWidth,
            isOpen = isOpen,
            onMenuItemClicked = onMenuItemClicked
        )
    }
}

/**
 * Any other MenuBaseMarker subtype is keyed by its index alone; give it a key branch here.
 */
private fun buildItemKey(index: Int, item: MenuBaseMarker): Any = when (item) {
    is HeaderItem -> "header_${index}${item.title}"
    is ProductItem -> "product_${index}${item.menuItem.id}"
    else -> "item_$index"
}

/**
 * When itemWidth is 0, a product uses the small layout and shows a divider, because addMenuItems
 * always passes previousIndex as index minus one. Any other width gives the large layout with no
 * divider. Any marker subtype other than header or product renders nothing here.
 */
@Composable
internal fun RenderMenuItem(
    item: MenuBaseMarker,
    index: Int,
    previousIndex: Int,
    itemWidth: Int,
    isOpen: Boolean,
    onMenuItemClicked: (UiMenuListItem) -> Unit
) {
    when (item) {
        is HeaderItem -> RenderHeaderItem(item.title, index, previousIndex)
        is ProductItem -> RenderProductItem(
            menuItem = item.menuItem,
            isFirstInRow = itemWidth == 0,
            showDivider = itemWidth == 0 && index != previousIndex,
            isOpen = isOpen,
            onMenuItemClicked = onMenuItemClicked
        )
    }
}


@Composable
private fun RenderHeaderItem(title: String, index: Int, previousIndex: Int) {
    // With previousIndex one below index, every header except the one at row 0 gets a divider, so
    // the list never opens with a line.
    if (index != previousIndex && index != 0) {
        MenuHorizontalDivider()
    }

    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = EvolvTheme.spacing.cat,
                top = EvolvTheme.spacing.fox,
                end = EvolvTheme.spacing.cat,
                bottom = EvolvTheme.spacing.frog,
            ),
        color = EvolvTheme.primaryContentColor(),
        textAlign = TextAlign.Start,
        style = EvolvTheme.typography.heading.xSmall
    )
}

@Composable
private fun RenderProductItem(
    menuItem: UiMenuListItem,
    isFirstInRow: Boolean,
    showDivider: Boolean,
    isOpen: Boolean,
    onMenuItemClicked: (UiMenuListItem) -> Unit
) {
    if (isFirstInRow) {
        StoreMenuItemSmall(menuItem, isOpen, onMenuItemClicked)
    } else {
        StoreMenuItemLarge(menuItem, isOpen, onMenuItemClicked)
    }

    if (showDivider) {
        // The divider is full width but inset at the start by the turtle spacing.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = EvolvTheme.spacing.turtle),
            color = EvolvTheme.colors.surface.secondary.default,
        )
    }
}
