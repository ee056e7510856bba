/*
 * Fetches one menu item's details from the remote source and turns the response into a single
 * MenuMessage. The flow is cold, so the remote call runs only when the flow is collected, and
 * again on each new collection. Every field in the response content is read null-safely: missing
 * strings become empty, numbers become zero, flags become false and most lists become empty. A
 * null content still yields a MenuItem built from those defaults. If the remote call throws, the
 * flow ends with that error and emits nothing.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MenuItemDetailsRepository.getMenuItemDetailsFlow(
    restaurantId: String,
    branchId: String,
    itemId: String
): Flow<MenuMessage> = flow {
    // This suspends inside the flow builder, so collectors wait on the network call; an exception
    // here reaches the collector before any emit.
    val getMenuItemDetailsResponseDto = remote.getMenuItemDetails(restaurantId, branchId, itemId)

    // Content may be null, which is why every read below goes through a safe call and an elvis
    // default instead of failing.
    val itemDetails = getMenuItemDetailsResponseDto.content
    val itemDetailsItemId = itemDetails?.itemId ?: ""
    val itemDetailsItemName = itemDetails?.itemName ?: ""
    val itemDetailsDescription = itemDetails?.description ?: ""
    val itemDetailsPrice = itemDetails?.price ?: 0.0
    val itemDetailsOriginalPrice = itemDetails?.originalPrice ?: 0.0
    val itemDetailsHaveValidDiscount = itemDetails?.isHaveValidDiscount ?: false
    val itemDetailsImage = itemDetails?.image ?: ""
    val itemDetailsIsLiveOrder = itemDetails?.isLiveOrder ?: false
    val itemDetailsIsPickedUp = itemDetails?.isPickedUp ?: false
    val itemDetailsIsScheduling = itemDetails?.isScheduling ?: false
    // The default is 0L because the preparation time is kept as a Long, unlike the Int burn rate
    // below.
    val itemDetailsPreparationTimeInMinutes = itemDetails?.preparationTimeInMinutes ?: 0L
    // A null tag list becomes an empty list rather than null, so MenuItem always receives a list
    // here.
    val menuItemTags: List<MenuTag> = itemDetails?.tags?.map {
        MenuMapper.toMenuItemTagUi(it)
    } ?: emptyList()

    // content -> variants [MenuItemVariantDto]
    val variants: List<SelectedMenuItem> = itemDetails?.variants?.map { menuItemVariantDto ->
        val variantId: String = menuItemVariantDto.variantId ?: ""
        val variantName: String = menuItemVariantDto.variantName ?: ""

        val price = menuItemVariantDto.price ?: 0.0
        val originalPrice = menuItemVariantDto.originalPrice ?: 0.0
        val isHaveValidDiscount = menuItemVariantDto.isHaveValidDiscount ?: false
        val isVisible = menuItemVariantDto.isVisible ?: false
        // Variant-level modifiers go through the same toModifier conversion as the item-level
        // modifiers built further down.
        val modifiers: List<ModifierGroup> = menuItemVariantDto.modifiers?.map {
            it.toModifier()
        } ?: emptyList()
        val selectedOptionValues =
            menuItemVariantDto.selectedOptionValues?.map { selectedOptionValueDto ->
                val id: String = selectedOptionValueDto.id ?: ""
                val sizeId: String = selectedOptionValueDto.sizeId ?: ""
                val sizeName: String = selectedOptionValueDto.sizeName ?: ""
                val variantName: String = selectedOptionValueDto.variantName ?: ""
                // The id prefers variantOptionId and falls back to varaintOptionId, then to an
                // empty string. For example, a dto with only varaintOptionId = "a" gives "a", and
                // one with both set gives the variantOptionId value.
                val varaintOptionId: String =
                    selectedOptionValueDto.variantOptionId
                        ?: selectedOptionValueDto.varaintOptionId
                        ?: ""
                val variantOptionName: String = selectedOptionValueDto.variantOptionName ?: ""
                val variantOptionValueId: String =
                    selectedOptionValueDto.variantOptionValueId ?: ""
                val variantOptionValueName: String =
                    selectedOptionValueDto.variantOptionValueName ?: ""
                VariantOptionSelection(
                    id = id,
                    variantOptionId = varaintOptionId,
                    variantName = variantName,
                    variantOptionValueId = sizeId,
                    variantOptionValueName = sizeName,
                    variantOptionName = variantOptionName,
                    sizeId = variantOptionValueId,
                    sizeName = variantOptionValueName,
                )
            } ?: emptyList()
        // Each variant carries its own metadata; when it is missing, calories default to 0.0 and
        // the burn rate to 0.
        val metadataHolder = menuItemVariantDto.metadataHolder
        val metadataHolderCalories = metadataHolder?.calories ?: 0.0
        val metadataHolderCaloriesBurnRateInMinutes =
            metadataHolder?.caloriesBurnRateInMinutes ?: 0

        // One SelectedMenuItem is built per variant dto; a null variants list gives an empty list.
        SelectedMenuItem(
            metadataHolder = DomainMetadataHolder2(
                metadataHolderCalories,
                metadataHolderCaloriesBurnRateInMinutes
            ),
            modifiers = modifiers,
            basePrice = price,
            totalPrice = originalPrice,
            selected = isHaveValidDiscount,
            selectedOptionValues = selectedOptionValues,
            variantId = variantId,
            variantName = variantName,
        )
    } ?: emptyList()
    // content -> variantOptions [VariantTypeDto]
    val variantOptions: List<VariantOption> =
        itemDetails?.variantOptions?.map { variantOptionDto ->
            val variantOptionId: String = variantOptionDto.variantOptionId ?: ""
            val variantOptionName: String = variantOptionDto.variantOptionName ?: ""
            // variantOptionDto -> variantOptionValues [MenuItemSizeDto]
            val variantOptionValues: List<VariantOptionValue> =
                variantOptionDto.variantOptionValues?.map { menuItemSizeDto ->
                    val variantOptionValueId: String = menuItemSizeDto.variantOptionValueId ?: ""
                    val variantOptionValueName: String =
                        menuItemSizeDto.variantOptionValueName ?: ""
                    val price: Double? = menuItemSizeDto.price
                    val calories: Double? = menuItemSizeDto.calories
                    // Each option value keeps only its id and name, with each defaulting to an
                    // empty string when absent.
                    VariantOptionValue(
                        variantOptionValueId = variantOptionValueId,
                        variantOptionValueName = variantOptionValueName
                    )
                } ?: emptyList()
            VariantOption(
                optionId = variantOptionId,
                optionName = variantOptionName,
                optionValues = variantOptionValues
            )
        } ?: emptyList()
    // Item-level modifiers are converted with toModifier, and a missing list becomes empty.
    val modifiers: List<ModifierGroup> = itemDetails?.modifiers?.map {
        it.toModifier()
    } ?: emptyList()

    // The item's own metadata is kept separate from per-variant metadata and uses the same 0.0 and
    // 0 defaults.
    val metadataHolderCalories = itemDetails?.metadataHolder?.calories ?: 0.0
    val metadataHolderCaloriesBurnRateInMinutes: Int =
        itemDetails?.metadataHolder?.caloriesBurnRateInMinutes ?: 0
    val detailsMetadataHolder = DomainMetadataHolder2(
        metadataHolderCalories,
        metadataHolderCaloriesBurnRateInMinutes
    )
    // The ids pass through as received, or as an empty list when absent.
    val itemDetailsMarkAsIds = itemDetails?.markAsIds ?: emptyList()

    // Unlike tags and modifiers, this stays null when content or tagTypes is null; mapNotNull only
    // drops entries that the mapper returns null for.
    val itemDetailsTagTypes = itemDetails?.tagTypes?.mapNotNull {
        MenuMapper.toTagTypeUi(dto = it)
    }
    // allergens without a name are skipped
    val allergens = itemDetails?.allergens?.mapNotNull {
        val name = it.name ?: return@mapNotNull null
        // A missing allergen id becomes an empty string, while the name must be present. The
        // allergen list itself stays null when the source list is absent.
        Allergen(id = it.id ?: "", name = name)
    }
    // This has the same null rule as tagTypes: an absent list stays null, and entries the mapper
    // turns into null are dropped.
    val nutritionFacts = itemDetails?.nutritionFacts?.mapNotNull {
        MenuMapper.toNutritionFactsUi(dto = it)
    }
    val menuItem = MenuItem(
        description = itemDetailsDescription,
        image = itemDetailsImage,
        itemId = itemDetailsItemId,
        itemName = itemDetailsItemName,
        markAsIds = itemDetailsMarkAsIds,
        metadataHolder = detailsMetadataHolder,
        modifiers = modifiers,
        preparationTimeInMinutes = itemDetailsPreparationTimeInMinutes,
        price = itemDetailsPrice,
        originalPrice = itemDetailsOriginalPrice,
        isHaveValidDiscount = itemDetailsHaveValidDiscount,
        tags = menuItemTags,
        variantOptions = variantOptions,
        variants = variants,
        tagTypes = itemDetailsTagTypes,
        allergens = allergens,
        nutritionFacts = nutritionFacts
    )

    // Inside the with block, message refers to the response's own message, and a null becomes an
    // empty string. Only one emit happens, so each collection receives exactly one MenuMessage.
    with(getMenuItemDetailsResponseDto) {
        emit(
            MenuMessage(
                content = menuItem,
                message = message ?: ""
            )
        )
    }

}
