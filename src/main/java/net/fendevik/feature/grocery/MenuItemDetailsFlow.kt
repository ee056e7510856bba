/*
 * Builds a cold flow that, on each collection, fetches one menu item's details from the
 * repository's remote source, converts the nullable response into a GroceryItem with a default for
 * every absent value, and emits it once together with the response message. Nested lists of
 * modifiers, tags, variant options and variants are converted element by element, and a null list
 * becomes an empty one.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches the details of a menu item and emits them mapped to domain models,
 * falling back to empty values for every missing field.
 */
internal fun menuItemDetailsFlow(
    repository: GroceryMenuRepository,
    storeId: String,
    menuId: String,
    itemId: String
): Flow<MessageContent> = flow {

    // Runs only when the flow is collected, and again for each new collector. If repository.remote
    // is not a GroceryRemoteDataSource, the cast throws ClassCastException, which reaches the
    // collector as the flow's failure, and nothing is emitted.
    val resource =
        (repository.remote as GroceryRemoteDataSource)
            .fetchMenuItemDetails(storeId, menuId, itemId)

    // A null content is still mapped: every string and list becomes empty, numbers become 0.0 or
    // 0L and flags become false, so with no content the item has an empty itemId and a price of
    // 0.0.
    val content = resource.content
    val item = GroceryItem(
        description = content?.description.orEmpty(),
        image = content?.image.orEmpty(),
        itemId = content?.itemId.orEmpty(),
        itemName = content?.itemName.orEmpty(),
        markAsIds = content?.markAsIds.orEmpty(),
        metadataHolder = MoneyValue(content?.metadataHolder?.calories ?: 0.0),
        modifiers = content?.modifiers?.map { it.toModifierGroup() }.orEmpty(),
        stockCount = content?.preparationTimeInMinutes ?: 0L,
        price = content?.price ?: 0.0,
        discount = content?.originalPrice ?: 0.0,
        isAvailable = content?.isHaveValidDiscount ?: false,
        tags = content?.tags?.map { it.toMenuItemTag() }.orEmpty(),
        variantOptions = content?.variantOptions?.map { option ->
            ProductVariantOption(
                variantOptionId = option.variantOptionId.orEmpty(),
                variantOptionName = option.variantOptionName.orEmpty(),
                variantOptionValues = option.variantOptionValues?.map { value ->
                    VariantOptionValue(
                        variantOptionValueId = value.variantOptionValueId.orEmpty(),
                        variantOptionValueName = value.variantOptionValueName.orEmpty()
                    )
                }.orEmpty()
            )
        }.orEmpty(),
        variants = content?.variants?.map { option ->
            GroceryVariantItem(
                metadataHolder = MoneyValue(option.metadataHolder?.calories ?: 0.0),
                modifiers = option.modifiers?.map { it.toModifierGroup() }.orEmpty(),
                basePrice = option.price ?: 0.0,
                finalPrice = option.originalPrice ?: 0.0,
                selected = option.isHaveValidDiscount ?: false,
                selectedOptionValues = option.selectedOptionValues?.map { value ->
                    ProductVariantSelection(
                        id = value.id.orEmpty(),
                        // The misspelled field is a fallback for the option id.
                        variantOptionId = value.variantOptionId
                            ?: value.varaintOptionId
                            ?: "",
                        variantName = value.variantName.orEmpty(),
                        sizeId = value.sizeId.orEmpty(),
                        sizeName = value.sizeName.orEmpty(),
                        variantOptionName = value.variantOptionName.orEmpty(),
                        variantOptionValueId = value.variantOptionValueId.orEmpty(),
                        variantOptionValueName = value.variantOptionValueName.orEmpty()
                    )
                }.orEmpty(),
                variantId = option.variantId.orEmpty(),
                variantName = option.variantName.orEmpty()
            )
        }.orEmpty(),
        isVisible = content?.isAbove18 ?: false
    )

    // Emits exactly once. A null message becomes empty, and the item is sent even when content was
    // null, so collectors receive the default-filled item rather than an error.
    emit(
        MessageContent(
            message = resource.message.orEmpty(),
            content = item
        )
    )
}
