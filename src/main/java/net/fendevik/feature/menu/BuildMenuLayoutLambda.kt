package net.fendevik.feature.menu

/**
 * headerIndexes maps each category position to its header's index in flatMenuList. For example,
 * with 2 then 3 products the map is {0: 0, 1: 3}. An empty category list gives an empty list and
 * map.
 */
private val buildMenuLayout: (MessageContent<*, *>, MenuViewModel) -> MenuItemContentHolder = { menuHolder, viewModel ->
    val currencyHelper = viewModel.currencyHelper
    val branchCurrency = viewModel.uiState.value.storeInfo?.currency.orEmpty()
    val menuCategories = menuHolder.content.categoryList

    // Build the flat list and the position of each category header in it
    val headerIndexes = mutableMapOf<Int, Int>()
    val flatMenuList = mutableListOf<MenuItemWrapper>()
    menuCategories.forEachIndexed { index, category ->
        headerIndexes[index] = flatMenuList.size
        // The size is recorded before this add, so it equals the header's own index.
        flatMenuList.add(HeaderItem(category.categoryName))
        flatMenuList.addAll(
            category.menuList.map { product ->
                ProductItem(MenuMapper2.toMenuUiModel(product, currencyHelper, branchCurrency))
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
            MenuCategory2(
                id = category.categoryId,
                title = category.categoryName,
                products = category.menuList.map { MenuMapper2.toMenuUiModel(it, currencyHelper, branchCurrency) },
            )
        }

    val menuListHolder =
        MenuItemContentHolder(
            menuContent =
                BranchMenuData(
                    branchInfo = branchData,
                    categories = menuCategoryList,
                    flatMenuList = flatMenuList,
                    headerIndexes = headerIndexes,
                ),
        )
    menuListHolder
}
