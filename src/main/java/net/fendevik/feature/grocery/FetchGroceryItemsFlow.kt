/*
 * Fetches one page of grocery items for a category from the repository's remote source and maps
 * the response into domain types. The result is a cold flow, so the remote call runs once each
 * time the flow is collected.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.fendevik.feature.grocery.data.remote.dto.getGroceryItems.GetGroceryItemsResponseDto

fun GroceryItemsRepository.fetchGroceryItemsFlow(
    page: Int,
    pageSize: Int,
    categoryId: String
): Flow<DomainGroceryItemsResponse> = flow {

    // The arguments are passed unchanged, and an exception thrown here reaches the collector
    // before anything is emitted.
    val dto = remote.fetchGroceryItems(
        page,
        pageSize,
        categoryId
    )

    emit(dto.toDomain())
}

/**
 * Nulls are replaced with defaults: null strings become empty and null numbers become 0. Null
 * subcategories and products are dropped, so a null content still yields a main category with no
 * subcategories.
 */
private fun GetGroceryItemsResponseDto.toDomain(): DomainGroceryItemsResponse {
    return DomainGroceryItemsResponse(
        content = content.let { main ->
            DomainMainCategory(
                categoryId = main?.categoryId.orEmpty(),
                categoryName = main?.categoryName.orEmpty(),
                subCategory = main?.subCategory.orEmpty().mapNotNull { sub ->
                    sub?.let { nonNullSub ->
                        DomainSubCategory(
                            productCount = nonNullSub.productCount ?: 0,
                            productList = nonNullSub.productList.orEmpty().mapNotNull { prod ->
                                prod?.toGroceryItem()
                            },
                            subCategoryId = nonNullSub.subCategoryId.orEmpty(),
                            subCategoryIndex = nonNullSub.subCategoryIndex ?: 0,
                            subCategoryName = nonNullSub.subCategoryName.orEmpty(),
                        )
                    }
                }
            )
        },
        message = message.orEmpty(),
        statusCode = statusCode ?: 0
    )
}
