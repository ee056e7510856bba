/*
 * Turns each MessageContent from a flow into the item-details screen state of a
 * MenuItemDetailsViewModel. emit first builds a MenuItemDetailsResponse from the item inside one
 * atomic uiState update, formatting prices with the given currency code and marking default
 * modifier options. It then reads that state back and chooses one of three setups: nested
 * variants, plain variant options, or no variants. Each setup writes the view model's price fields
 * and modifier list. Totals and max quantity are recalculated only after that, because they read
 * those fields.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * Collector bound to one view model and one currency code, which every price-formatting call in
 * emit uses.
 */
internal class GroceryStoreCollector(
    val viewModel: MenuItemDetailsViewModel,
    val currency: String
) : FlowCollector<MessageContent> {
    /**
     * Each emitted value replaces the whole menuItemDetails and resets the modifier and price
     * selection derived from it.
     */
    override suspend fun emit(value: MessageContent) {
        val item = value.content
        // update retries its lambda when uiState changes in between, so the response and its
        // formatting are rebuilt from item on each attempt rather than reused.
        viewModel.uiState.update { state ->
            val ch = viewModel.currencyHelper
            val menuItemDetails = MenuItemDetailsResponse(
                UIItemDetailsContent(
                    description = item.description,
                    image = item.image,
                    itemId = item.itemId,
                    itemName = item.itemName,
                    calories = item.metadataHolder.amount,
                    modifiers = item.modifiers.map {
                        it.toCartItem(
                            ItemType.General,
                            "",
                            ""
                        )
                    },
                    menuTags = item.tags.map {
                        GroceryTag(
                            tagId = it.id,
                            tagName = it.name
                        )
                    },
                    discountPrice = item.price,
                    originalPrice = item.discount,
                    isHaveValidDiscount = item.isAvailable,
                    variantOptions = item.variantOptions.map { it.toMenuSection(item) },
                    variants = item.variants.map { variant ->
                        UIMenuItemVariant(
                            modifiers = variant.modifiers.map {
                                it.toCartItem(
                                    ItemType.Variant,
                                    "",
                                    ""
                                )
                            },
                            discountPrice = variant.basePrice,
                            originalPrice = variant.finalPrice,
                            isHaveValidDiscount = variant.selected,
                            selectedOptionValues = variant.selectedOptionValues.map {
                                // Arguments are positional, so their order must match the
                                // parameter order of UISelectedOptionValue.
                                UISelectedOptionValue(
                                    it.variantOptionId,
                                    it.variantName,
                                    it.sizeId,
                                    it.sizeName,
                                    it.variantOptionName,
                                    it.variantOptionValueId,
                                    it.variantOptionValueName
                                )
                            },
                            variantId = variant.variantId,
                            variantName = variant.variantName,
                            calories = variant.metadataHolder.amount
                        )
                    },
                    nestedParentVariantOption = item.variantOptions.firstOrNull()?.let { option ->
                        val selectedValues =
                            option.variantOptionValues.filter { valueItem ->
                                item.variants.any { v ->
                                    v.selectedOptionValues.any { it.variantOptionValueId == valueItem.variantOptionValueId }
                                }
                            }
                        // Only the first variant option becomes the nested parent. Its sub-options
                        // are the option values that at least one variant references in
                        // selectedOptionValues. For example, values Small, Medium and Large with
                        // variants using only Small and Large give two sub-options, with Small
                        // selected.
                        UINestedParentVariantOption(
                            variantOptionId = option.variantOptionId,
                            variantOptionName = option.variantOptionName,
                            subVariantOption = selectedValues.mapIndexed { idx, valueItem ->
                                val v = item.variants.firstOrNull { variant ->
                                    variant.selectedOptionValues.any { it.variantOptionValueId == valueItem.variantOptionValueId }
                                }
                                // Modifiers for this sub-option are looked up by the matched
                                // variant id together with the parent option id and value id.
                                val menuModifiers = item.getSubVariantEntries(
                                    variantId = v?.variantId ?: "",
                                    parentVariantId = option.variantOptionId,
                                    supVariantId = valueItem.variantOptionValueId
                                )
                                // Builds the deeper groups under this value from all of the item's
                                // variants, with prices formatted in the same currency.
                                val groups = item.buildVariantGroups(
                                    item.variants,
                                    option.variantOptionId,
                                    valueItem.variantOptionValueId,
                                    0,
                                    currency,
                                    ch
                                )
                                // The matched variant supplies price, discount flag, calories and
                                // base id. Because selectedValues was filtered with the same
                                // predicate, a matching variant always exists here and the null
                                // fallbacks are not reached.
                                UISubNestedVariantOption(
                                        variantOptionValueId = valueItem.variantOptionValueId,
                                        variantOptionValueName = valueItem.variantOptionValueName,
                                        menuModifiersForVariant = menuModifiers,
                                        price = v?.basePrice ?: 0.0,
                                        originalPrice = v?.finalPrice ?: 0.0,
                                        isHaveValidDiscount = v?.selected ?: false,
                                        calories = v?.metadataHolder?.amount ?: 0.0,
                                        baseVariantId = v?.variantId ?: "",
                                        nestedParentVariantOptions = groups,
                                        isSelected = idx == 0
                                    ).formatItemPrices(currency, ch)
                            }.toMutableSet()
                        )
                    },
                    isHasVariant = item.variantOptions.isNotEmpty(),
                    isPlus18Item = item.isVisible,
                    preparationTimeInMinutes = item.stockCount,
                    isHasPreparationTime = item.stockCount > 0
                )
            )
            // Formatting happens on the freshly built content before it enters the state:
            // top-level modifiers first, then every modifier nested under each variant option's
            // sub-options.
            val content = menuItemDetails.content
            (content.modifiers).formatOptionPrices(ch, currency)
            (content.variantOptions.flatMap { it.subVariantOptionList }.flatMap { it.menuModifiersForVariant ?: emptyList() }).formatOptionPrices(ch, currency)
            // map is used only for its side effect of writing the formatted discount and original
            // price strings onto each sub-option.
            content.variantOptions.map { parent ->
                parent.subVariantOptionList.map { opt ->
                    opt.discountPriceWithCurrency = opt.discountPrice.getFormattedPriceUsingCurrencyCode(ch, currency)
                    opt.originalPriceWithCurrency = opt.originalPrice.getFormattedPriceUsingCurrencyCode(ch, currency)
                }
            }
            // Default options are marked on the top-level modifiers before the state is published.
            content.modifiers.selectDefaultOptions()
            // A successful load clears the loading flag and any earlier error along with storing
            // the details.
            state.copy(
                isLoading = false,
                error = null,
                menuItemDetails = menuItemDetails
            )
        }
        // Reads back the details just stored; the null check covers another writer replacing them
        // after update returned.
        val detailsInState = viewModel.uiState.value.menuItemDetails
        if (detailsInState != null) {
            val content = detailsInState.content
            viewModel.uiState.update { it.copy(menuModifierList = content.modifiers) }
            // The nested path needs both a nested parent option and the isNestedVariantsEnabled
            // flag; otherwise the plain variant or no-variant path is used.
            if (content.nestedParentVariantOption != null && viewModel.uiState.value.isNestedVariantsEnabled) {
                // Pre-select the default nested option and put its modifiers ahead of the remaining ones
                val defaultNested = content.nestedParentVariantOption.findDefaultItem()
                defaultNested?.menuModifiersForVariant?.let { modifiers ->
                    modifiers.selectDefaultOptions()
                }
                // Drops modifiers already recorded as nested selections so they are not listed
                // twice. With menuModifierList [A, B, N1] and selectedNested [N1], the result is
                // [A, B].
                val modifiersList = viewModel.uiState.value.menuModifierList.filter { m -> viewModel.uiState.value.selectedNestedModifierList.none { it.id == m.id } }
                val nestedModifiers = defaultNested?.menuModifiersForVariant ?: emptyList()
                // Compare-and-set loop: if uiState changed since it was read, the copy is rebuilt
                // from the newer state. The nested modifiers go first, so [N2] plus [A, B] gives
                // [N2, A, B].
                while (true){
                    val current = viewModel.uiState.value
                    val allModifiers = nestedModifiers + modifiersList
                    val update = current.copy(
                        menuModifierList = allModifiers,
                        selectedNestedModifierList = nestedModifiers
                    )
                    if (viewModel.uiState.compareAndSet(current,update)) break
                }
                // Without a default nested item, prices and calories fall back to the item-level
                // content values.
                val calories = defaultNested?.calories ?: content.calories
                viewModel.basePrice = defaultNested?.price ?: content.discountPrice
                viewModel.variantPrice = defaultNested?.originalPrice ?: content.originalPrice
                viewModel.discountAmount = calories
                viewModel.specialInstructions.value = defaultNested?.baseVariantId ?: ""
                // Shows the ids collected from the nested option tree as one comma-separated
                // string.
                viewModel.selectedOptionsText.value =
                    content.nestedParentVariantOption.collectSelectedIds()
                        .joinToString(", ")
            } else if (content.variantOptions.isNotEmpty()) {
                // With plain variant options, selection state is derived from the first option
                // only.
                viewModel.applySelectionState(content.variantOptions.first())
            } else {
                // With no variants, the item's own prices are used and the modifier list is set
                // through the same retrying compare-and-set pattern.
                viewModel.basePrice = content.discountPrice
                viewModel.variantPrice = content.originalPrice
                viewModel.discountAmount = content.calories
                while (true){
                    val current = viewModel.uiState.value
                    val update = current.copy(menuModifierList = content.modifiers)
                    if (viewModel.uiState.compareAndSet(current,update)) break
                }
            }
            // Runs last because it depends on basePrice, variantPrice and the modifier list set in
            // the branch above.
            viewModel.recalculateTotals()
            viewModel.updateMaxQuantity()
        }
    }
}
