/*
 * Builds the scrolling detail view of a menu item as one LazyColumn: a header row, then either a
 * search section when nested variants are enabled or option and variant sections when their lists
 * are non-empty, then a footer and one row per modifier. Each list input is wrapped in a
 * remembered derived state keyed on its source list, and these states are passed down so every
 * section reads the same values.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

private fun doNothing() {
    // Intentionally empty default for onSecondaryClick
}


@Composable
fun MenuItemDetailsListSections(
    menuDetailsLazyState: LazyListState,
    menuItemDetails: UIItemDetailsContent,
    enabled: Boolean,
    onPrimaryClick: (() -> Unit)? = null,
    state: MenuItemDetailsState,
    onSecondaryClick: () -> Unit = ::doNothing,
    onMenuItemDetailsEvents: (MenuItemDetailsEvent) -> Unit
) {
    val sectionModifier = Modifier
        .fillMaxWidth()
        .background(EvolvTheme.colors.surface.primary.default)
    // Only the bottom is padded, leaving 250dp of scroll room below the last modifier row.
    val lazyColumnContentPadding = PaddingValues(
        start = 0.dp,
        top = 0.dp,
        end = 0.dp,
        bottom = 250.dp
    )
    // remember compares its key with equals, so a new but equal modifier list keeps the existing
    // derived state, while a changed list recreates it.
    val distinctItems = remember(state.menuModifierList) {
        derivedStateOf { distinctItemsByKey(state) }
    }
    val optionList = remember(menuItemDetails.variantOptions) {
        derivedStateOf { getOptionList(menuItemDetails) }
    }

    val variantList = remember(state.menuItemSizeList) {
        derivedStateOf { getVariantList(state) }
    }

    val optionVariants = remember(menuItemDetails.nestedParentVariantOption) {
        derivedStateOf { getVariantOption(menuItemDetails) }
    }

    LazyColumn(
        modifier = sectionModifier,
        state = menuDetailsLazyState,
        contentPadding = lazyColumnContentPadding,
        content = {
            lazyColumnContent(
                state,
                menuItemDetails,
                enabled,
                onPrimaryClick,
                onSecondaryClick,
                onMenuItemDetailsEvents,
                optionVariants,
                distinctItems,
                optionList,
                variantList
            )
        }
    )
}

private fun getVariantList(state: MenuItemDetailsState) =
    state.menuItemSizeList

private fun getVariantOption(menuItemDetails: UIItemDetailsContent) =
    menuItemDetails.nestedParentVariantOption


private fun getOptionList(menuItemDetails: UIItemDetailsContent) =
    menuItemDetails.variantOptions

private fun LazyListScope.lazyColumnContent(
    state: MenuItemDetailsState,
    menuItemDetails: UIItemDetailsContent,
    enabled: Boolean,
    onPrimaryClick: (() -> Unit)?,
    onSecondaryClick: () -> Unit,
    onMenuItemDetailsEvents: (MenuItemDetailsEvent) -> Unit,

    optionVariants: State<UINestedParentVariantOption?>,
    distinctItems: State<List<MenuModifier>>,
    optionList: State<List<UIParentVariant>>,
    variantList: State<List<UISubVariantOption>>
) {
    // The header row is always the first item, whichever sections follow.
    item {
        MenuItemDetailsSectionItem(
            menuItemDetails,
            state,
            enabled,
            onPrimaryClick,
            onSecondaryClick
        )
    }

    // With nested variants enabled only the search section is shown, and the option and variant
    // sections below are skipped.
    if (state.isNestedVariantsEnabled) {
        item {
            with(MenuItemSearchSection(
                onQueryChanged = onMenuItemDetailsEvents,
                queryState = optionVariants,
                hasResultsState = distinctItems
            )) { Content() }
        }
    } else {
        if (optionList.value.isNotEmpty()) {
            // The section builder's result is cast to an item-scope composable so it can be passed
            // directly as the item content.
            item(
                content = MenuItemSectionsItem(state, onMenuItemDetailsEvents, optionList, variantList)
                        as @Composable LazyItemScope.() -> Unit
            )
        }

        if (variantList.value.isNotEmpty()) {
            item {
                // The returned lambda is invoked with this item's LazyItemScope as its argument.
                MenuItemDetailsSectionsLambda(
                    state,
                    onMenuItemDetailsEvents,
                    variantList,
                    distinctItems
                )(this)
            }
        }
    }



    // The footer and modifier rows appear only when at least one modifier remains after duplicate
    // ids are removed.
    if (distinctItems.value.isNotEmpty()) {
        item {
            MenuItemDetailsFooterLambda(optionList, variantList)(this)
        }

        itemsIndexed(
            items = distinctItems.value,
            key = { index, item -> buildItemKey(index, item) },
        ) { index, item ->
            MenuModifiersListSections(index, item, state, onMenuItemDetailsEvents)
            // A divider separates the rows and is left out for the row equal to the list's last
            // element, so none trails the final modifier.
            if (item != distinctItems.value.last())
                GroceryHorizontalDivider()
        }
    }
}

private fun buildItemKey(index: Int, item: MenuModifier) = item.id + "_" + index

/**
 * Keeps the first modifier for each id in list order, so ids [a, b, a] give [a, b].
 */
private fun distinctItemsByKey(state: MenuItemDetailsState) =
    state.menuModifierList.distinctBy { it.id }
