/*
 * Collects MenuMessage values and turns each message's item details into UI models for the item
 * details sheet, then writes them into the view model's menuState and sets up selection, prices
 * and calories. For each emission, emit maps tags, calories, modifiers, branches, variants, a
 * nested variant tree, tag types, allergens and nutrition facts into one UIItemDetailsContent,
 * formats prices with the given currency code, and publishes the result. It then reads the stored
 * details back and takes one of three paths. Nested variants are used when they exist and are
 * enabled in state, otherwise the first branch is selected, and with no variant options the base
 * item is used. Every path ends by recomputing prices and then calories and quantity on the view
 * model.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * Holds the view model whose state it changes and the currency code used by every price-formatting
 * call; each emission rebuilds the whole details content from scratch.
 */
class MenuStateUpdater(
    private val viewModel: MenuItemDetailsSheetViewModel,
    private val currency: String
): FlowCollector<MenuMessage> {

    /**
     * All work runs inside with(viewModel), so currencyHelper, menuState, itemBasePrice and the
     * other unqualified names resolve on the view model.
     */
    override suspend fun emit(value: MenuMessage) {
        with(viewModel) {
            val details = value.content
            val tags = details.tags.map {
                ExtraTag(
                    tagId = it.id,
                    title = it.name
                )
            }
            val uiCalories = UICalories(
                details.metadataHolder.calories,
                details.metadataHolder.burnRateInMinutes
            )
            // Top-level modifiers become cart item models of type General with empty variant and
            // size ids; variant modifiers below use ItemType.Variant with the same empty ids.
            val modifiers = details.modifiers.map { modifier -> modifier.toCartItemModel(
                type = ItemType.General,
                variantId = "",
                sizeId = ""
            ) }
            // Each variant option is converted with the whole details object passed in, so the
            // conversion can read item data beyond the option itself.
            val branches = details.variantOptions.map {
                it.toCartRestaurantModel(details)
            }
            // For each variant, basePrice fills the discount price, totalPrice the original price,
            // and the selected flag fills isHaveValidDiscount; its selected option values are
            // copied field by field.
            val variants = details.variants.map { variant ->
                UiMenuItemVariant(
                    calories = UICalories(
                        variant.metadataHolder.calories,
                        variant.metadataHolder.burnRateInMinutes
                    ),
                    modifiers = variant.modifiers.map {
                        it.toCartItemModel(
                            type = ItemType.Variant,
                            variantId = "",
                            sizeId = ""
                        )
                    },
                    discountPrice = variant.basePrice,
                    originalPrice = variant.totalPrice,
                    isHaveValidDiscount = variant.selected,
                    selectedOptionValues = variant.selectedOptionValues.map {
                        UISelectedOptionValue(
                            variantOptionId = it.variantOptionId,
                            variantName = it.variantName,
                            sizeId = it.sizeId,
                            sizeName = it.sizeName,
                            variantOptionName = it.variantOptionName,
                            variantOptionValueId = it.variantOptionValueId,
                            variantOptionValueName = it.variantOptionValueName
                        )
                    },
                    variantId = variant.variantId,
                    variantName = variant.variantName
                )
            }
            // Only the first variant option builds the nested tree. With no variant options this
            // is null, which later routes emit to the branch or base-item path.
            val nestedVariants = details.variantOptions.firstOrNull()?.let { firstOption ->
                // Step 1: Filter option values that exist in the item's variants
                val filteredOptionValues = firstOption.optionValues.filter { optionValue ->
                    details.variants.any { variant ->
                        variant.selectedOptionValues.any { selected ->
                            selected.variantOptionValueId == optionValue.variantOptionValueId
                        }
                    }
                }
                // Step 2: Map valid option values
                val validNestedOptions = filteredOptionValues.mapIndexed { index, optionValue ->
                    // Step 3: Find the matching variant in the item's variants
                    val matchingVariant = details.variants.firstOrNull { variant ->
                        variant.selectedOptionValues.any {
                            // This uses the same test as the filter above, so a variant is
                            // expected to match. For example, option values A, B and C, where
                            // variants select A and C, yield two nested options: A marked selected
                            // because its index is 0, and C unselected.
                            it.variantOptionValueId == optionValue.variantOptionValueId
                        }
                    }
                    // Modifiers for this option value are looked up by the matching variant's id,
                    // the first option's id as parent, and this option value's id.
                    val modifiers = details.getVariantItems(
                        variantId = matchingVariant?.variantId ?: "",
                        parentVariantId = firstOption.optionId,
                        supVariantId = optionValue.variantOptionValueId
                    )
                    // Deeper nesting is built from all variants, starting at i = 0 and keyed by
                    // the first option's id and this option value's id, using the same currency
                    // for formatting.
                    val nestedNested = details.buildVariantGroups(
                        variants = details.variants,
                        variantOptionID = firstOption.optionId,
                        variantOptionValueID = optionValue.variantOptionValueId,
                        i = 0,
                        currency = currency,
                        currencyHelper = currencyHelper
                    )
                    (NestedVariantOption(
                        variantOptionValueId = optionValue.variantOptionValueId,
                        variantOptionValueName = optionValue.variantOptionValueName,
                        menuModifiersForVariant = modifiers,
                        price = matchingVariant?.basePrice ?: 0.0,
                        originalPrice = matchingVariant?.totalPrice ?: 0.0,
                        isHaveValidDiscount = matchingVariant?.selected ?: false,
                        calories = UICalories(
                            matchingVariant?.metadataHolder?.calories ?: 0.0,
                            matchingVariant?.metadataHolder?.burnRateInMinutes
                                ?: 0
                        ),
                        baseVariantId = matchingVariant?.variantId ?: "",
                        nestedParentVariantOptions = nestedNested,
                        isSelected = index == 0
                    )).formatVariantPrices(currency, currencyHelper)

                }.toMutableSet()
                // Step 4: Return as NestedParentVariantOption
                NestedParentVariantOption(
                    variantOptionId = firstOption.optionId,
                    variantOptionName = firstOption.optionName,
                    subVariantOption = validNestedOptions
                )
            }
            // An icon is picked by matching its value to a TagIcon entry; a missing or unknown
            // icon gives null. When tagTypes is null, the whole result stays null and is not
            // sorted.
            val customizations = details.tagTypes?.map {
                MenuItemTag(
                    text = it.name,
                    color = ColorResolver.fromValue(it.tagColor.value),
                    icon = TagIcon.entries.firstOrNull { icon -> icon.value == it.icon?.value }
                )
            }?.sortedWith(BranchOrderComparator())
            // Null allergens and nutrition facts stay null instead of becoming empty lists.
            val allergens = details.allergens?.map {
                NameHolder(it.name)
            }
            val nutritionFacts = details.nutritionFacts?.map {
                NamedQuantity(
                    name = it.name,
                    quantity = it.value,
                    unit = it.unit
                )
            }
            // This is true whenever any variant option exists, whatever the
            // isNestedVariantsEnabled flag says.
            val hasVariantChips = details.variantOptions.isNotEmpty()
            // Both preparationTimeInMinutes and this flag come from the preparation time. Only a
            // positive value sets the flag.
            val hasShippingTypes = details.preparationTimeInMinutes > 0

            val content = UIItemDetailsContent(
                description = details.description,
                image = details.image,
                itemId = details.itemId,
                itemName = details.itemName,
                calories = uiCalories,
                modifiers = modifiers,
                menuTags = tags,
                discountPrice = details.price,
                originalPrice = details.originalPrice,
                isHaveValidDiscount = details.isHaveValidDiscount,
                variantOptions = branches,
                variants = variants,
                nestedParentVariantOption = nestedVariants,
                tagTypes = customizations,
                allergens = allergens,
                nutritionFacts = nutritionFacts,
                isHasVariant = hasVariantChips,
                preparationTimeInMinutes = details.preparationTimeInMinutes,
                isHasPreparationTime = hasShippingTypes
            )
            val menuItemDetails = UIMenuItemDetailsResponse(
                content = content
            )
            // The result is not used, so formatting acts through side effects on the content's
            // modifiers before the state is published.
            content.modifiers.formatGroupPrices(currencyHelper, currency)
            // Sub-variant options of every branch are flattened, so that all of their modifiers
            // can be price-formatted in one call.
            val list = mutableListOf<SubVariantOption>()
            content.variantOptions.forEach {
                list.addAll(it.subVariantOptionList)
            }
            val nestedModifiers = mutableListOf<UiMenuModifier>()
            list.forEach {
                nestedModifiers.addAll(it.menuModifiersForVariant ?: emptyList())
            }
            nestedModifiers.formatGroupPrices(currencyHelper, currency)
            // Each sub-variant option gets formatted discount and original price strings in the
            // same currency.
            content.variantOptions.forEach { uiOption ->
                uiOption.subVariantOptionList.forEach { subVariantOption ->
                    subVariantOption.discountPriceWithCurrency = subVariantOption.discountPrice.getFormattedPriceUsingCurrencyCode(
                        currencyHelper = currencyHelper,
                        currencyCode = currency
                    )
                    subVariantOption.originalPriceWithCurrency = subVariantOption.originalPrice.getFormattedPriceUsingCurrencyCode(
                        currencyHelper = currencyHelper,
                        currencyCode = currency
                    )
                }
            }
            // Required defaults are applied to the base modifiers before they are published and
            // copied into menuModifierList.
            content.modifiers.applyRequiredDefaults()

            // Loading and error are cleared in the same update that stores the new details.
            menuState.update {
                it.copy(
                    isLoading = false,
                    error = null,
                    menuItemDetails = menuItemDetails
                )
            }

            // The details are read back from menuState, so the steps below work on what the state
            // now holds.
            val currentDetails = menuState.value.menuItemDetails
            if (currentDetails != null) {
                val currentContent = currentDetails.content

                // Load base product modifiers
                menuState.update { it.copy(menuModifierList = currentContent.modifiers) }

                val variantOptions = currentContent.variantOptions
                val nestedParentVariantOption = currentContent.nestedParentVariantOption
                // The nested path needs both a nested tree and the state flag; otherwise control
                // falls to the branch path or the base-item path.
                if (nestedParentVariantOption != null && menuState.value.isNestedVariantsEnabled) {
                    // When the tree was just built, only the first valid option value has
                    // isSelected set.
                    val nestedVariant = nestedParentVariantOption.findSelectedVariant()

                    nestedVariant?.menuModifiersForVariant?.applyRequiredDefaults()

                    // Keep the current modifiers that did not come from the previously selected nested variant
                    val previousNestedModifiers = menuState.value.selectedNestedModifierList
                    // The list was just set to the base modifiers, so this drops those whose ids
                    // appear in the previous nested selection. For example, base [b1, b2],
                    // previous nested [b2] and new nested [n1] give [n1, b1].
                    val remainingModifiers = menuState.value.menuModifierList.filter { modifier ->
                        previousNestedModifiers.none { it.id == modifier.id }
                    }

                    // Nested variant modifiers go first, followed by the remaining ones
                    val nestedList = nestedVariant?.menuModifiersForVariant ?: emptyList()
                    menuState.update {
                        it.copy(
                            menuModifierList = nestedList + remainingModifiers,
                            selectedNestedModifierList = nestedList
                        )
                    }

                    // Recompute base price/calories based on nested variant if available
                    val effectivePrice    = nestedVariant?.price ?: currentContent.discountPrice
                    // When no nested variant is found, each value falls back to the base item's
                    // discount price, original price and calories.
                    val effectiveTotal    = nestedVariant?.originalPrice ?: currentContent.originalPrice
                    val effectiveCalories = nestedVariant?.calories ?: currentContent.calories

                    // These view-model fields are set before recalculatePrices and
                    // updateCaloriesAndQuantity run at the end.
                    itemBasePrice = effectivePrice
                    itemBaseTotal = effectiveTotal
                    caloriesPerUnit = effectiveCalories.value
                    caloriesBase = effectiveCalories.burnRateInMinutes

                    // With no nested variant, the selected variant id is set to an empty string.
                    selectedVariantIdState.value = nestedVariant?.baseVariantId ?: ""

                    // Comma-separated ids of the selected nested option values
                    branchNameState.value = nestedParentVariantOption
                        .collectSelectedIds()
                        .joinToString(", ")

                } else if (variantOptions.isNotEmpty()) {
                    // Non-nested flow -> select first branch chip
                    onBranchSelected(variantOptions.first())

                } else {
                    // No variants -> use base item
                    itemBasePrice = currentContent.discountPrice
                    // Base-item path: the same fields as the nested path are filled from the item
                    // itself, and the modifier list is reset to its base modifiers.
                    itemBaseTotal = currentContent.originalPrice
                    caloriesPerUnit = currentContent.calories.value
                    caloriesBase = currentContent.calories.burnRateInMinutes
                    menuState.update { it.copy(menuModifierList = currentContent.modifiers) }
                }

                // This runs after whichever path was taken, with prices recomputed before calories
                // and quantity.
                recalculatePrices()
                updateCaloriesAndQuantity()
            }
        }
    }

}
