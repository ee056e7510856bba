/*
 * Fetches a branch's menu from the remote source and emits it once as a message, replacing every
 * nullable response field with a non-null default. Categories, items and their tags, allergens,
 * nutrition facts and tag types are copied into new ArrayLists, so a missing list becomes empty
 * rather than null. Strings default to empty, prices and calories to zero, and the discount flag
 * to false.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector

object MenuListMappingContinuation {
    suspend fun continuation(
        storeId: Int,
        branchId: Int,
        repository: MenuRepository,
        flow: FlowCollector<MessageContent>
    ) {
        // fetchMenuList is reached through MenuRemoteSourceImpl, so the repository's remote must
        // be that type; any other type makes the cast throw, and nothing is emitted.
        val response = (repository.remote as MenuRemoteSourceImpl).fetchMenuList(
            restaurantId = storeId,
            branchId = branchId
        )

        // If the response has no content, the result has a blank currency and status and an empty
        // category list, while message still carries the response text or an empty string.
        flow.emit(
            MessageContent(
                content = BranchCategories(
                    branchInfo = CurrencyBranchInfo(
                        currency = response.content?.branchInfo?.currency ?: "",
                        branchStatus = response.content?.branchInfo?.branchStatus ?: ""
                    ),
                    categoryList = response.content?.categoryList?.mapTo(ArrayList()) { category ->
                        MenuCategory(
                            categoryId = category.categoryId ?: "",
                            categoryName = category.categoryName ?: "",
                            menuList = category.menuList?.mapTo(ArrayList()) { item ->
                                DomainMenuListItem(
                                    itemId = item.itemId ?: "",
                                    itemName = item.itemName ?: "",
                                    description = item.description ?: "",
                                    price = item.price ?: 0.0,
                                    originalPrice = item.originalPrice ?: 0.0,
                                    haveValidDiscount = item.isHaveValidDiscount ?: false,
                                    image = item.image ?: "",
                                    tags =  (item.tags
                                        ?: emptyList()).mapTo(ArrayList()) { MenuMapper.toMenuItemTagUi(it) },
                                    metadataHolder = DomainMetadataHolder(
                                        item.metadataHolder?.calories ?: 0.0,
                                        item.metadataHolder?.caloriesBurnRateInMinutes
                                            ?: 0
                                    ),
                                    allergens = (item.allergens
                                        ?: emptyList()).mapNotNullTo(ArrayList()) { allergenDto ->
                                        allergenDto.name?.let {
                                               // Allergens without a name are dropped rather than
                                               // given a default; for example, entries named A,
                                               // null and B yield two allergens. A missing id
                                               // becomes an empty string.
                                               Allergen(
                                                   id = allergenDto.id ?: "",
                                                   name = it
                                               )
                                           }
                                    },
                                    nutritionFacts = (item.nutritionFacts
                                        ?: emptyList()).mapNotNullTo(ArrayList()) { MenuMapper.toNutritionFactsUi(it) },
                                    tagTypes = (item.tagTypes?: emptyList()).mapNotNullTo(ArrayList()) {
                                        // mapNotNullTo drops any tag type that the mapper turns
                                        // into null; nutrition facts are filtered the same way.
                                        MenuMapper.toTagTypeUi(
                                            it
                                        )
                                    },
                                    preparationTimeInMinutes = item.preparationTimeInMinutes ?: 0L
                                )
                            } ?: ArrayList<DomainMenuListItem>()
                        )
                    } ?: ArrayList<MenuCategory>()
                ),
                message = response.message ?: ""
            )
        )
    }

}
