/*
 * Turns a loaded menu message into the screen's menu layout and stores it in the view model's UI
 * state. buildMenuLayout casts each category to MenuCategory and each product to
 * DomainMenuListItem, converting products to UI models with the view model's currency helper and
 * the store's currency. It yields a per-category list, a flat list where each header precedes its
 * products, and a map from category position to header position. updateMenuList runs it inside
 * uiState.update.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.update

internal val buildMenuLayout: (MessageContent, MenuViewModel) -> MenuItemContentHolder = { menuHolder, viewModel ->
    val currencyHelper = viewModel.currencyHelper
    val branchCurrency = viewModel.uiState.value.storeInfo?.currency.orEmpty()
    val menuCategories = menuHolder.content.categoryList.map { it as MenuCategory }

    // Build the flat list and the position of each category header in it
    val headerIndexes = linkedMapOf<Int, Int>()
    val flatMenuList = mutableListOf<MenuBaseMarker>()
    menuCategories.forEachIndexed { index, category ->
        headerIndexes[index] = flatMenuList.size
        // The index saved just before is this header's flat position; categories of 2 and 3
        // products put headers at 0 and 3, giving {0=0, 1=3} and size 7.
        flatMenuList.add(HeaderItem(category.categoryName))
        // An empty category still adds its header, so the next header follows directly.
        flatMenuList.addAll(
            category.menuList.map { product ->
                ProductItem((product as DomainMenuListItem).toMenuUiModel(currencyHelper, branchCurrency))
            },
        )
    }

    val branchData =
        BranchStatusInfo(
            currency = menuHolder.content.branchInfo.currency,
            branchStatus = menuHolder.content.branchInfo.branchStatus,
        )

    val menuCategoryList =
        menuCategories.map { category ->
            MenuCategory(
                categoryId = category.categoryId,
                categoryName = category.categoryName,
                menuList = category.menuList.mapTo(ArrayList()) { (it as DomainMenuListItem).toMenuUiModel(currencyHelper, branchCurrency) },
            )
        }

    val menuListHolder =
        MenuItemContentHolder(
            content =
                BranchMenuData(
                    branchInfo = branchData,
                    categoryList = ArrayList(menuCategoryList),
                    menuItemsWithHeaders = ArrayList<Any>(flatMenuList),
                    headerIndexMap = headerIndexes,
                ),
        )
    menuListHolder
}

/** Builds the menu layout of the loaded menu and puts it in the UI state. */
fun MenuViewModel.updateMenuList(menuAllSections: MessageContent) {
    // update retries its lambda if the state changed meanwhile, so the layout may be built more
    // than once per call.
    uiState.update { it.copy(storeMenu = buildMenuLayout(menuAllSections, this)) }
}
