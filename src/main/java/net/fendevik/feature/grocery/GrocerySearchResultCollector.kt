/*
 * Turns each grocery items response into the category content of GroceryViewModel's UI state, then
 * asks the view model to restore its selection. Products are laid out twice: once as a flat list
 * of headers and products with each header's position recorded, and once grouped per sub-category.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class GrocerySearchResultCollector(
    val viewModel: GroceryViewModel,
) : FlowCollector<DomainGroceryItemsResponse> {

    override suspend fun emit(value: DomainGroceryItemsResponse) {
        // Currency falls back to an empty string when no store info is loaded yet.
        viewModel.uiState.update {
            it.copy(
                isLoading = false,
                error = null,
                mainCategoryContent = loadCategoryContent(
                    value.content,
                    viewModel.uiState.value.storeInfo?.currency.orEmpty(),
                ),
            )
        }
        // Called after the update so that restoring the selection works on the new content.
        viewModel.restoreSelection()
    }

    private fun loadCategoryContent(
        mainCategoryItem: DomainMainCategory,
        currency: String,
    ): UIMainCategoryContent {
        // Maps sub-category order to header position; for example, sub-categories with 3 and 2
        // products put headers at 0 and 4, giving {0=0, 1=4}.
        val subCategoryIndexMap = mutableMapOf<Int, Int>()
        val items = mutableListOf<GroceryBaseState>()
        // Entries that are not DomainSubCategory are skipped and take no index.
        mainCategoryItem.subCategory.filterIsInstance<DomainSubCategory>().forEachIndexed { index, category ->
            // Position of the sub-category header within the flat list
            subCategoryIndexMap[index] = items.size
            items.add(HeaderItem(category.subCategoryName))
            val products = category.productList.filterIsInstance<DomainGroceryItem>().map {
                Product(
                    it.toUiGroceryItem(
                        currencyHelper = viewModel.currencyHelper,
                        currency = currency,
                    )
                )
            }
            items.addAll(products)
        }

        // Built from the same filtered sub-categories, so its order matches the keys in
        // subCategoryIndexMap.
        val subCategories = mainCategoryItem.subCategory.filterIsInstance<DomainSubCategory>().map { category ->
            UISubCategory(
                category.productCount,
                ArrayList<Any>(category.productList.filterIsInstance<DomainGroceryItem>().map {
                    it.toUiGroceryItem(
                        currencyHelper = viewModel.currencyHelper,
                        currency = currency,
                    )
                }),
                category.subCategoryId,
                category.subCategoryIndex,
                category.subCategoryName,
            )
        }

        return UIMainCategoryContent(
            mainCategoryItem.categoryId,
            mainCategoryItem.categoryName,
            subCategories,
            items,
            subCategoryIndexMap,
        )
    }
}
