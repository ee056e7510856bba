/*
 * Builds a menu item's details screen as one lazy column. A header row always comes first. Then
 * comes either one nested-variant section or the variant-option and size sections, each shown only
 * when its list is non-empty. A divider and one keyed row per modifier follow when any modifiers
 * exist. Each row gets the same remembered derived states, and user actions go back through
 * onMenuItemDetailsEvents.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun MenuItemDetailsListSections(
    menuDetailsLazyState: LazyListState,
    menuItemDetails: UIItemDetailsContent,
    enableAddToBasketButton: Boolean,
    addToBasketClick: (() -> Unit)? = null,
    state: MenuItemDetailsState,
    onReset: () -> Unit = {},
    onMenuItemDetailsEvents: (MenuItemEvent) -> Unit
) {
    // Keeps the first modifier for each id, so duplicates collapse into one row; for example, ids
    // a, b, a give rows a and b. This keeps the keys used by itemsIndexed below unique.
    val allItems = remember(state.menuModifierList) { derivedStateOf { state.menuModifierList.distinctBy { tag -> tag.id } } }
    // These states only wrap their inputs; because remember is keyed on each input, a new list
    // builds a new state.
    val modifierItemGroupDetails = remember(menuItemDetails.variantOptions) { derivedStateOf { menuItemDetails.variantOptions } }
    val filteredItems = remember(state.menuItemSizeList) { derivedStateOf { state.menuItemSizeList } }
    val priceSummary = remember(menuItemDetails.nestedParentVariantOption) { derivedStateOf { menuItemDetails.nestedParentVariantOption } }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(EvolvTheme.colors.surface.primary.default),
        state = menuDetailsLazyState,
        contentPadding = PaddingValues(bottom = 250.dp)
    ) {
        // The header's increase action calls the optional basket callback and does nothing when it
        // is null; decrease calls onReset.
        item {
            MenuItemDetailsSectionItem(
                section = state,
                selection = menuItemDetails,
                enabled = enableAddToBasketButton,
                onIncrease = { addToBasketClick?.invoke() },
                onDecrease = onReset
            )(this)
        }

        // When nested variants are on, this single section replaces both the variant-option and
        // size sections.
        if(state.isNestedVariantsEnabled){
            item(
                content = MenuItemSectionItem(
                    onValueChange = onMenuItemDetailsEvents,
                    uiState = priceSummary,
                    sectionsState = allItems
                ) as @Composable LazyItemScope.() -> Unit
            )
        } else {
            if (modifierItemGroupDetails.value.isNotEmpty()) {
                item(
                    content = MenuItemDetailsSectionsContent(
                        state = state,
                        onClick = onMenuItemDetailsEvents,
                        itemsState = modifierItemGroupDetails,
                        hasItemsState = filteredItems
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }

            if (filteredItems.value.isNotEmpty()) {
                item(
                    content = MenuItemDetailsSectionsItem(
                        state = state,
                        onEvent = onMenuItemDetailsEvents,
                        sizeVariantOptions = filteredItems,
                        addonSections = allItems
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }
        }

        // The divider and modifier rows appear in both layouts, but only when at least one
        // modifier remains after deduplication.
        if (allItems.value.isNotEmpty()) {
            item {
                SectionsDividerItem(
                    sectionItems = modifierItemGroupDetails,
                    footerItems = filteredItems
                )(this)
            }
            // Keying by id keeps each row's state when the list changes. LazyColumn rejects
            // duplicate keys, which the distinctBy above prevents.
            itemsIndexed(
                items = allItems.value,
                key = { _, item -> item.id }
            ) { index, item ->
                MenuItemsIndexedContent(
                    items = allItems.value,
                    itemCallbacks = state,
                    onItemClick = onMenuItemDetailsEvents,
                    itemsState = allItems
                )(this, index)
            }
        }
    }
}
