/*
 * Fetches one page of grocery categories from the repository's remote source and emits it once as
 * a domain response, giving every nullable field a default.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

class CategoriesFetchFlow(
    private val source: GroceryCategoriesRepository,
    private val page: Int,
    private val pageSize: Int,
) : suspend (FlowCollector<DomainGroceryCategoriesResponse>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<DomainGroceryCategoriesResponse>,
    ) {
        // An exception from this call propagates to the flow and nothing is emitted.
        val dto = source.remote.getGroceryCategories(page, pageSize)
        // Missing strings become empty and missing numbers Int.MIN_VALUE, so an item without
        // categoryIndex gets Int.MIN_VALUE. A null content gives an empty category list and a
        // BranchInfo of two empty strings.
        val domain = DomainGroceryCategoriesContent(
            categoryList = dto.content?.categoryList?.map { item ->
                DomainGroceryCategory(
                    categoryId = item.categoryId.orEmpty(),
                    categoryIndex = item.categoryIndex ?: Int.MIN_VALUE,
                    categoryName = item.categoryName.orEmpty(),
                    image = item.image.orEmpty(),
                )
            } ?: emptyList(),
            branchInfo = BranchInfo(
                currency = dto.content?.branchInfo?.currency.orEmpty(),
                branchStatus = dto.content?.branchInfo?.branchStatus.orEmpty()
            )
        )
        collector.emit(
            DomainGroceryCategoriesResponse(
                content = domain,
                message = dto.message.orEmpty(),
                statusCode = dto.statusCode ?: Int.MIN_VALUE,
            )
        )
    }
}
