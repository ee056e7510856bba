package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches the details of a menu item and emits them mapped to domain models,
 * falling back to empty values for every missing field.
 */
internal fun menuItemDetailsFlow(
    repository: GroceryRepository2,
    storeId: String,
    menuId: String,
    itemId: String
): Flow<MessageContent> = flow {

    // The `as` cast throws ClassCastException when remote is any other data source, and that
    // exception ends collection of this flow instead of emitting.
    val resource =
        (repository.remote as GroceryRemoteDataSource)
            .fetchMenuItemDetails(storeId, menuId, itemId)

    // A null content still produces an item, with every field at its default, so callers cannot
    // tell a missing item from an empty one by the result alone.
    val content = resource.content
    // Defaults are empty strings and lists, 0.0 or 0L for numbers and false for flags, so a
    // missing price reads as 0.0, like a real zero.
    val item = GroceryItem(
        description = content?.description.orEmpty(),
        image = content?.image.orEmpty(),
        id = content?.itemId.orEmpty(),
        name = content?.itemName.orEmpty(),
        markAsIds = content?.markAsIds.orEmpty(),
        calories = MoneyValue(content?.metadataHolder?.calories ?: 0.0),
        modifierGroups = content?.modifiers?.map { it.toDomain() }.orEmpty(),
        preparationTime = content?.preparationTimeInMinutes ?: 0L,
        price = content?.price ?: 0.0,
        originalPrice = content?.originalPrice ?: 0.0,
        haveValidDiscount = content?.isHaveValidDiscount ?: false,
        tags = content?.tags?.map { it.toDomain() }.orEmpty(),
        variants = content?.variantOptions?.map { option ->
            ProductVariantOption(
                variantOptionId = option.variantOptionId.orEmpty(),
                variantOptionName = option.variantOptionName.orEmpty(),
                values = option.variantOptionValues?.map { value ->
                    VariantOptionValue(
                        variantOptionValueId = value.variantOptionValueId.orEmpty(),
                        variantOptionValueName = value.variantOptionValueName.orEmpty()
                    )
                }.orEmpty()
            )
        }.orEmpty(),
        options = content?.variants?.map { option ->
            GroceryVariantItem(
                calories = MoneyValue(option.metadataHolder?.calories ?: 0.0),
                modifierGroups = option.modifiers?.map { it.toDomain() }.orEmpty(),
                price = option.price ?: 0.0,
                originalPrice = option.originalPrice ?: 0.0,
                haveValidDiscount = option.isHaveValidDiscount ?: false,
                selections = option.selectedOptionValues?.map { value ->
                    ProductVariantSelection(
                        id = value.id.orEmpty(),
                        // The misspelled field is a fallback for the option id.
                        optionId = value.variantOptionId
                            ?: value.varaintOptionId
                            ?: "",
                        variantName = value.variantName.orEmpty(),
                        sizeId = value.sizeId.orEmpty(),
                        sizeName = value.sizeName.orEmpty(),
                        optionName = value.variantOptionName.orEmpty(),
                        optionValueId = value.variantOptionValueId.orEmpty(),
                        optionValueName = value.variantOptionValueName.orEmpty()
                    )
                }.orEmpty(),
                itemId = option.variantId.orEmpty(),
                variantName = option.variantName.orEmpty()
            )
        }.orEmpty(),
        isAbove18 = content?.isAbove18 ?: false
    )

    // Exactly one value is emitted per collection, and each new collector triggers a new fetch.
    emit(
        MessageContent(
            message = resource.message.orEmpty(),
            content = item
        )
    )
}
