package net.fendevik.feature.menu

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * Selects the option with the given [targetId] within [this] parent variant group.
 *
 * When the target is an option of this group it is selected, its nested groups are
 * reset to their defaults and every other option at this level is deselected.
 * Otherwise the search continues in the nested groups of each option.
 */
internal fun NestedParentVariantOption.selectVariant(targetId: String):
    NestedParentVariantOption {
    // The flag is only known after the whole first pass, so siblings are deselected in a second
    // pass at this level.
    var isTargetVariantWasMet = false
    val updatedVariantOptions = subVariantOption?.map { nestedVariantOption ->
        if (nestedVariantOption.variantOptionValueId == targetId) {
            isTargetVariantWasMet = true
            // Selected
            val selectedNestedVariantOptions = nestedVariantOption.nestedParentVariantOptions
            nestedVariantOption.copy(
                isSelected = true,
                nestedParentVariantOptions = selectedNestedVariantOptions?.map {
                    // The new target's nested groups reset to their first option at every depth,
                    // so no selection left from a previous choice survives under it.
                    it.selectDefaultVariants()
                }?.toMutableSet()
            )
        } else {
            nestedVariantOption
        }
    }?.toMutableList()
    val variantOptions = updatedVariantOptions?.map { nestedVariantOption ->
        if (isTargetVariantWasMet) {
            // Every option but the target is deselected; the target keeps the defaulted nested
            // groups it got in the first pass.
            nestedVariantOption.copy(
                isSelected = nestedVariantOption.variantOptionValueId == targetId
            )
        } else {
            // Target is not at this level: look for it in the nested groups
            if (nestedVariantOption.nestedParentVariantOptions != null) {
                // The target is not at this level, so selection here is left as is and each nested
                // group is searched in turn.
                nestedVariantOption.copy(
                    nestedParentVariantOptions = nestedVariantOption
                        .nestedParentVariantOptions?.map {
                            it.selectVariant(targetId)
                        }?.toMutableSet()
                )
            } else {
                nestedVariantOption
            }
        }
    }
    return copyWithSubVariants(variantOptions = variantOptions?.toMutableSet())
}

/**
 * Returns the selected [NestedVariantOption] found by traversing this parent
 * group's subtree depth-first.
 *
 * When the selected option has nested groups, the search continues in them and
 * returns null if none of them has a selection; otherwise the selected option
 * itself is returned. Returns null if nothing is selected at this level.
 */
internal fun NestedParentVariantOption.findSelectedVariant(): NestedVariantOption? {
    // Only the first selected option in iteration order is followed.
    val selectedVariant = subVariantOption
        ?.firstOrNull { it.isSelected } ?: return null
    // When the selected option has nested groups, a leaf is expected, and null is returned rather
    // than this option if none of them has a selection.
    return if (!selectedVariant.nestedParentVariantOptions.isNullOrEmpty()) {
        selectedVariant.nestedParentVariantOptions?.firstNotNullOfOrNull { nestedVariantOptions ->
            nestedVariantOptions.findSelectedVariant()
        }
    } else {
        selectedVariant
    }
}

/**
 * Recursively selects the first option at every level of [this] variant tree.
 *
 * At each option level only the first option (index 0) is marked selected and
 * its nested groups are defaulted one level deeper; all other options are
 * deselected. Useful for resetting selection to the default (leftmost) path.
 */
internal fun NestedParentVariantOption.selectDefaultVariants(): NestedParentVariantOption {
    // Index 0 follows the set's iteration order. A null group stays null and an empty one stays
    // empty.
    val selectedVariantOption = subVariantOption
        ?.mapIndexed { index, nestedVariantOption ->
            if (index == 0) {
                // Selected variant
                nestedVariantOption.copy(
                    isSelected = true,
                    nestedParentVariantOptions = nestedVariantOption
                        .nestedParentVariantOptions?.map {
                            it.selectDefaultVariants()
                        }?.toMutableSet()
                )
            } else {
                // Default Unselected variants
                nestedVariantOption.copy(
                    isSelected = false
                )
            }
        }?.toMutableSet()
    return copyWithSubVariants(variantOptions = selectedVariantOption)
}

/**
 * Recursively builds the nested variant group that follows the option level [i].
 *
 * The first variant option of this menu item whose index is greater than [i]
 * becomes the group. Each variant in [variants] whose values match both that
 * option and the parent value adds one option to the group, with formatted
 * prices, its modifiers and, recursively, the groups of the following levels.
 *
 * @param variants Variants matching the current selection path.
 * @param variantOptionID Option ID of the parent level.
 * @param variantOptionValueID Value ID chosen at the parent level.
 * @param i Index of the parent level; only later option levels are considered.
 * @return The group as a single-element set, or null if no level follows [i]
 * or no variant matched.
 */
internal fun MenuItem.buildVariantGroups(
    variants: List<SelectedMenuItem>,
    variantOptionID: String,
    variantOptionValueID: String,
    i: Int,
    currency: String,
    currencyHelper: CurrencyHelper
): Set<NestedParentVariantOption>? {

    // Stays null when no variant matches, so the caller gets null rather than an empty group.
    var nestedParentVariantOptions: NestedParentVariantOption? = null
    var markAssigned = false

    // For example, with option levels [Size, Crust, Sauce] and i = 0, the group is built from
    // Crust (index 1). Its options recurse with i = 1 and build the Sauce groups.
    variantOptions.forEachIndexed { variantOptionIdx, originalW ->
        val w = originalW
        // Collects the variants accepted so far at this level; each recursive call sees only
        // these.
        val variantItem = mutableListOf<SelectedMenuItem>()
        if (variantOptionIdx > i) {
            variants.forEach { option: SelectedMenuItem ->
                var matchCount = 0
                for (value in option.selectedOptionValues) {
                    val matchesParent = value.variantOptionId == variantOptionID &&
                        value.variantOptionValueId == variantOptionValueID
                    // A value counts if it belongs to this level's option or equals the parent
                    // option and value pair. Two counted values are taken as a match on both.
                    if (value.variantOptionId == w.optionId || matchesParent) matchCount++

                    if (matchCount == 2) {
                        // Added before the recursive call below, so the current variant is
                        // included in the list passed down.
                        variantItem.add(option)
                        if (!markAssigned) {
                            // The group is created on the first match only; later matches add
                            // options to the same group.
                            nestedParentVariantOptions = NestedParentVariantOption(
                                variantOptionId = w.optionId,
                                variantOptionName = w.optionName,
                                subVariantOption = mutableSetOf()
                            ).also {
                                markAssigned = true
                            }
                        }
                        nestedParentVariantOptions?.let {
                            val nestedVariantOption = NestedVariantOption(
                                variantOptionValueId = value.variantOptionValueId,
                                variantOptionValueName = value.variantOptionValueName,
                                price = option.basePrice,
                                originalPrice = option.totalPrice,
                                isHaveValidDiscount = option.selected,
                                calories = UICalories(
                                    option.metadataHolder.calories,
                                    option.metadataHolder.burnRateInMinutes
                                ),
                                menuModifiersForVariant = getVariantItems(
                                    variantId = option.variantId,
                                    parentVariantId = value.variantOptionId,
                                    supVariantId = value.variantOptionValueId
                                ),
                                baseVariantId = option.variantId,
                                nestedParentVariantOptions = buildVariantGroups(
                                    variants = variantItem,
                                    variantOptionID = w.optionId,
                                    variantOptionValueID = value.variantOptionValueId,
                                    i = variantOptionIdx,
                                    currency = currency,
                                    currencyHelper = currencyHelper
                                )
                            )
                            // formatVariantPrices sets the strings on the same instance and
                            // returns it.
                            it.addSubVariantOption(
                                nestedVariantOption.formatVariantPrices(
                                    currency = currency,
                                    currencyHelper = currencyHelper
                                )
                            )
                        }
                        // Stops scanning this variant's values, so each variant adds at most one
                        // option.
                        break
                    }
                }
            }
            // Only the first level after [i] is built here; deeper levels come from the recursion
            return if (nestedParentVariantOptions != null) mutableSetOf(nestedParentVariantOptions!!) else null
        }
    }
    // Reached when no option level has an index greater than i, for example when i is the last
    // index.
    return null
}

/**
 * Finds the [SelectedMenuItem] that has both the given [sizeId] and
 * [variantId] in its selected option values.
 *
 * @return The matching [SelectedMenuItem], or `null` if none is found.
 */
internal fun MenuItem.findVariantBySize(sizeId: String, variantId: String): SelectedMenuItem? {
    // The size ID and option ID must sit on the same selected value. The first such variant in
    // list order wins.
    return variants.find {
        it.selectedOptionValues.any { value ->
            value.sizeId == sizeId && value.variantOptionId == variantId
        }
    }
}

/**
 * Returns the menu modifiers (add-ons, extras, etc.) attached to a variant.
 *
 * Looks up the [SelectedMenuItem] whose ID and selected option values
 * match the provided identifiers, then converts its [SelectedMenuItem.modifiers]
 * list into [UiMenuModifier] groups of type [ItemType.Variant].
 *
 * @param variantId Unique ID of the variant.
 * @param parentVariantId Option ID of the parent variant group.
 * @param supVariantId Value ID of the direct parent variant.
 * @return List of modifiers, or an empty list if no match is found.
 */
internal fun MenuItem.getVariantItems(
    variantId: String,
    parentVariantId: String,
    supVariantId: String
): ArrayList<UiMenuModifier> {
    // The value ID, option ID and variant ID checks may be satisfied by different values of the
    // same variant. If none matches, the result is an empty list.
    return variants.find { selectedMenuItems ->
        selectedMenuItems.selectedOptionValues.any { it ->
            it.variantOptionValueId == supVariantId
        } && selectedMenuItems.selectedOptionValues.any {
            it.variantOptionId == parentVariantId
        } && selectedMenuItems.variantId == variantId
    }?.modifiers.orEmpty()
        .map { it.toCartItemModel(ItemType.Variant, "", "") } as ArrayList<UiMenuModifier>
}

/**
 * Returns [this] variant option with price-formatted strings set
 * for both the base [NestedVariantOption.price] and the
 * [NestedVariantOption.originalPrice], plus formatted prices for every
 * modifier option in [NestedVariantOption.menuModifiersForVariant].
 */
internal fun NestedVariantOption.formatVariantPrices(
    currency: String,
    currencyHelper: CurrencyHelper
): NestedVariantOption {
    // Mutates this instance instead of copying it, so every holder of this option sees the
    // formatted strings.
    this.priceWithCurrency = price.getFormattedPriceUsingCurrencyCode(
        currencyHelper = currencyHelper,
        currencyCode = currency
    )
    this.originalPriceWithCurrency =
        originalPrice.getFormattedPriceUsingCurrencyCode(currencyHelper = currencyHelper, currencyCode = currency)
    if (this.menuModifiersForVariant.isNotEmpty()) {
        // Modifier options are updated in place as well.
        this.menuModifiersForVariant.forEach { parent ->
            parent.modifierOptions.forEach { child ->
                child.priceWithCurrency = child.price.getFormattedPriceUsingCurrencyCode(
                    currencyHelper = currencyHelper,
                    currencyCode = currency
                )
            }
        }
    }
    return this
}

/**
 * Collects the names of the selected variant options in the subtree rooted
 * at [this] parent variant.
 *
 * The name of each selected option is added to the accumulating set and the
 * traversal descends into its nested parent variants. The names gathered so
 * far are merged for every option and duplicates are removed.
 *
 * @return Ordered list (depth-first) of selected variant names.
 */
internal fun NestedParentVariantOption.collectSelectedIds(): List<String> {
    // Holds value names, not IDs. The set is shared across all options of this level.
    val collectedIds = mutableSetOf<String>()
    var res: List<String> = emptyList()

    return subVariantOption
        .orEmpty()
        .flatMap { nestedVariantOption ->
            if (nestedVariantOption.isSelected) {
                collectedIds.add(nestedVariantOption.variantOptionValueName)
                // Only the last selected option's nested names are kept in res.
                res = nestedVariantOption.nestedParentVariantOptions?.flatMap { nested ->
                    nested.collectSelectedIds()
                } ?: emptyList()
            }
            // Each option yields the names gathered so far, so earlier entries repeat. With A
            // selected (nested [X]) followed by unselected B, this gives [A, X, A, X], which
            // distinct reduces to [A, X].
            collectedIds + res
        }
        .distinct()
}

/**
 * Filters the given modifier groups ([this]) to only those that match the
 * specified [type] and have at least one option selected; and returns new
 * [UiMenuModifier] instances with only the non-zero-quantity options retained.
 */
internal fun List<UiMenuModifier>.filterGroupsByType(type: ItemType): ArrayList<UiMenuModifier> {
    // Groups with no option of positive quantity are dropped entirely. Kept groups are copies
    // holding only the options with positive quantity.
    return this
        .filter { group ->
            group.type == type &&
                group.modifierOptions.any { it.quantity > 0 }
        }
        .map { group ->
            group.copyWithModifierOptions(
                ArrayList(group.modifierOptions.filter { it.quantity > 0 })
            )
        } as ArrayList<UiMenuModifier>
}

/**
 * Applies default selections to every group that [UiMenuModifier.isRequired]
 * but [UiMenuModifier.isStepper] is false.
 *
 * For such groups the first option's `quantity` is set to 1, marking it
 * as selected by default. Stepper-based and non-required groups are left
 * untouched.
 */
internal fun List<UiMenuModifier>.applyRequiredDefaults() {
    // Mutates the groups in place. A required group with no options is skipped.
    this.forEach { group ->
        if (group.isRequired && !group.isStepper) {
            // Sets the first option to 1 without touching the quantities of the other options.
            group.modifierOptions.firstOrNull()?.let { it.quantity = 1 }
        }
    }
}

/**
 * Formats the raw [ModifierOption.price] of every option in every group and
 * writes the result into the corresponding [ModifierOption.priceWithCurrency]
 * string.
 */
internal fun List<UiMenuModifier>.formatGroupPrices(
    currencyHelper: CurrencyHelper,
    currency: String
) {
    // Writes into the existing option objects; nothing is returned.
    this.forEach { group ->
        group.modifierOptions.forEach { option ->
            option.priceWithCurrency = option.price.getFormattedPriceUsingCurrencyCode(
                currencyHelper = currencyHelper,
                currencyCode = currency
            )
        }
    }
}

/**
 * Returns a [Modifier] with a disabled [clickable] and an empty click handler.
 */
internal fun Modifier.Companion.makeClickable(): Modifier {
    // enabled = false, so onClick is never invoked.
    return this.clickable(
        enabled = false,
        onClick = {}
    )
}

/**
 * The value is in minutes. For example, 45 gives minutes only, 60 gives one hour, 120 gives two
 * hours (plural), 90 gives 1 hour and 30 minutes, and 150 gives 2 hours and 30 minutes (plural).
 */
@Composable
internal fun Long.toPrepTimeString(): String =
    when {
        // Zero and negative values also take this branch.
        this < 60 -> stringResource(R.string.minutes_only, this)
        else -> {
            val hours = this / 60
            val minutes = this % 60
            when {
                minutes == 0L -> {
                    if (hours == 1L) {
                        stringResource(R.string.hours_only, hours)
                    } else {
                        stringResource(R.string.hours_only_plural, hours)
                    }
                }

                else -> {
                    if (hours == 1L) {
                        stringResource(R.string.hours_and_minutes, hours, minutes)
                    } else {
                        stringResource(R.string.hours_and_minutes_plural, hours, minutes)
                    }
                }
            }
        }
    }
