/*
 * Helpers for a grocery item's variant and modifier data and its UI text. Variant options form a
 * tree: buildVariantGroups turns flat variants into one nested group per level, formatItemPrices
 * fills currency strings as each node is made, and selectMenuItem, selectFirstItemsOnly,
 * findDefaultItem and collectSelectedIds copy or read selection along that tree. The modifier list
 * helpers filter, preselect and price options, some of them mutating options in place. Throwables
 * map to grocery error states and minute counts to prep-time text.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * Returns a copy built in two passes over this level. The first pass selects the sub whose value
 * id matches targetId and resets its children to first-only selection. The second pass recurses
 * into every sub's children if no sub here matched; otherwise it leaves only the target selected
 * at this level. Subs off the target's path keep their own child selections.
 */
internal fun UINestedParentVariantOption.selectMenuItem(targetId: String): UINestedParentVariantOption {
    // Set inside the first map and read in the second; map is eager, so the whole level is scanned
    // before any sub is recursed into or deselected.
    var found = false
    val newSubs = this.subVariantOption?.map { sub ->
        val updatedSub = if (sub.variantOptionValueId == targetId) {
            found = true
            sub.copy(
                isSelected = true,
                nestedParentVariantOptions = sub.nestedParentVariantOptions
                    ?.map { it.selectFirstItemsOnly() }?.toMutableSet()
            )
        } else sub
        updatedSub
    }?.map { sub ->
        val updatedSub = if (!found) {
            sub.copy(
                nestedParentVariantOptions = sub.nestedParentVariantOptions
                    ?.map { child -> child.selectMenuItem(targetId)}?.toMutableSet()
            )
        } else {
            // Only the target option stays selected
            sub.copy(isSelected = sub.variantOptionValueId == targetId)
        }
        updatedSub
    }?.toMutableSet()

    return UINestedParentVariantOption.copyWithSubVariantOption(this, newSubs)
}

/**
 * Only the first selected sub per level is followed, and among its child groups the first one that
 * yields a leaf wins.
 */
internal fun UINestedParentVariantOption.findDefaultItem(): UISubNestedVariantOption? {
    // Recursively check selected items at each level
    val selectedItem = subVariantOption?.find { it.isSelected }

    // If a selected item exists at this level
    if (selectedItem != null) {
        // If the selected item has no children, return it
        if (selectedItem.nestedParentVariantOptions.isNullOrEmpty()) {
            return selectedItem
        }

        // If selected item has children, search deeper to find the actual leaf selection
        return selectedItem.nestedParentVariantOptions?.firstNotNullOfOrNull { it.findDefaultItem() }
    }
    return null
}

/**
 * Marks the sub at iteration index 0 selected and recurses only into its children; other subs are
 * deselected but keep their nested groups as they were. A level [A, B], where A has the child
 * level [C, D], ends with A and C selected.
 */
internal fun UINestedParentVariantOption.selectFirstItemsOnly(): UINestedParentVariantOption {
    val updatedSubOptions = subVariantOption?.mapIndexed { index, sub ->
        if (index == 0) {
            // Select the first item in this level and process its children
            sub.copy(
                isSelected = true,
                nestedParentVariantOptions = sub.nestedParentVariantOptions
                    ?.map { it.selectFirstItemsOnly() }
                    ?.toMutableSet()
            )
        } else {
            // Clear selection for all other items at this level
            sub.copy(
                isSelected = false
            )
        }
    }?.toMutableSet()

    return UINestedParentVariantOption.copyWithSubVariantOption(this, updatedSubOptions)
}

/**
 * Builds only the variant option directly after depth, because the forEach returns at the first
 * index greater than depth. With depth 0, only variantOptions[1] becomes a group, and its values
 * recurse with depth 1. When no option lies past depth or no variant matches, the result is null,
 * which ends the recursion.
 */
internal fun GroceryItem.buildVariantGroups(
    variants: List<GroceryVariantItem>,
    variantOptionID: String,
    variantOptionValueID: String,
    depth: Int,
    currency: String,
    currencyHelper: CurrencyHelper
): Set<UINestedParentVariantOption>? {
    variantOptions.forEachIndexed { index, parentVariant ->
        if (index > depth) {
            // Accumulates every matched variant for this group; each recursive call gets the list
            // as it stands at that moment, earlier matches included.
            val nestedList = mutableListOf<GroceryVariantItem>()
            val uiNestedParentVariantOption: UINestedParentVariantOption? = parentVariant.let { parent ->
                var results: UINestedParentVariantOption? = null
                variants.forEach { variant ->
                    var counter = 0
                    // Counts options that belong to the parent option or equal the passed option
                    // id and value pair; a variant qualifies when the count reaches two, and the
                    // option being scanned at that moment is the one added.
                    for (option in variant.selectedOptionValues) {
                        val hasParentVariant = option.variantOptionId == parent.variantOptionId
                        val hasMatchingParentAndChildVariant =
                            option.variantOptionId == variantOptionID && option.variantOptionValueId == variantOptionValueID
                        if (hasParentVariant || hasMatchingParentAndChildVariant) {
                            counter++
                        }
                        // The variant matches once both the parent option and the selected option were seen
                        if (counter == 2) {
                            nestedList.add(variant)
                            if (results == null) {
                                results = UINestedParentVariantOption(
                                    variantOptionId = parent.variantOptionId,
                                    variantOptionName = parent.variantOptionName,
                                    subVariantOption = mutableSetOf()
                                )
                            }
                            // formatItemPrices runs on each node as it is built, so nested nodes
                            // are already formatted when the recursive call returns them.
                            results?.addSubVariantOption(
                                newOption = UISubNestedVariantOption(
                                    variantOptionValueId = option.variantOptionValueId,
                                    variantOptionValueName = option.variantOptionValueName,
                                    menuModifiersForVariant = getSubVariantEntries(
                                        variantId = variant.variantId,
                                        parentVariantId = option.variantOptionId,
                                        supVariantId = option.variantOptionValueId
                                    ),
                                    price = variant.basePrice,
                                    originalPrice = variant.finalPrice,
                                    isHaveValidDiscount = variant.selected,
                                    calories = variant.metadataHolder.amount,
                                    baseVariantId = variant.variantId,
                                    nestedParentVariantOptions = buildVariantGroups(
                                        variants = nestedList,
                                        variantOptionID = parent.variantOptionId,
                                        variantOptionValueID = option.variantOptionValueId,
                                        depth = index,
                                        currency = currency,
                                        currencyHelper = currencyHelper
                                    ),
                                    isSelected = false
                                ).formatItemPrices(currency, currencyHelper)
                            )
                            // Stops scanning this variant's options, so each variant adds at most
                            // one sub per call.
                            break
                        }
                    }
                }
                results
            }
            // The result is either null or a one-element set.
            return if (uiNestedParentVariantOption != null) {
                mutableSetOf(uiNestedParentVariantOption)
            } else {
                null
            }
        }
    }
    return null
}

/**
 * Returns the first variant having one selected option value that matches both sizeId and
 * variantId, or null.
 */
internal fun GroceryItem.findVariantBySizeAndId(
    sizeId: String, variantId: String
) = variants.find { groceryItem ->
    groceryItem.selectedOptionValues.any {
        it.sizeId == sizeId && it.variantOptionId == variantId
    }
}

/**
 * Picks the first variant with the given id that has some option with value id supVariantId and
 * some option with option id parentVariantId; the two checks may match different options. Its
 * modifiers become Variant cart items with empty variant and size ids, and no match gives an empty
 * list.
 */
internal fun GroceryItem.getSubVariantEntries(
    variantId: String,
    parentVariantId: String,
    supVariantId: String,
): ArrayList<MenuModifier> = (variants.find { basedOnSelectedVariants ->
    val paidUsingSup =
        basedOnSelectedVariants.selectedOptionValues.any { it.variantOptionValueId == supVariantId }
    val paidUsingParent =
        basedOnSelectedVariants.selectedOptionValues.any { it.variantOptionId == parentVariantId }
    paidUsingParent && paidUsingSup && basedOnSelectedVariants.variantId == variantId
}?.modifiers ?: emptyList()).mapTo(ArrayList<MenuModifier>()) { it.toCartItem(type = ItemType.Variant, variantId = "", sizeId = "") }

/**
 * Sets this node's and its modifier options' currency strings in place and returns the same
 * instance, so the call can be chained on a freshly built node.
 */
internal fun UISubNestedVariantOption.formatItemPrices(
    currency: String,
    currencyHelper: CurrencyHelper
): UISubNestedVariantOption {
    this.priceWithCurrency = price.getFormattedPriceUsingCurrencyCode(currencyHelper, currency)
    this.originalPriceWithCurrency =
        originalPrice.getFormattedPriceUsingCurrencyCode(currencyHelper, currency)

    if (menuModifiersForVariant.isNotEmpty()) {
        menuModifiersForVariant.forEach {
            it.modifierOptions.forEach { option ->
                option.priceWithCurrency =
                    option.price.getFormattedPriceUsingCurrencyCode(currencyHelper, currency)
            }
        }
    }
    return this
}

/**
 * Gathers variantOptionValueName of the selected subs at this level and, recursively, of those
 * under them. The accumulators live across iterations, so every sub re-emits all names gathered so
 * far and distinct drops the repeats: subs A (selected, child yields X) and B (not selected) give
 * [A, X, A, X], then [A, X].
 */
internal fun UINestedParentVariantOption.collectSelectedIds(): List<String> {
    val results = mutableSetOf<String>()
    var sublist: List<String> = emptyList()
    return subVariantOption.orEmpty().flatMap { sub ->
        if (sub.isSelected) {
            results.add(sub.variantOptionValueName)
            sublist = sub.nestedParentVariantOptions?.flatMap { it.collectSelectedIds() }
                ?: emptyList()
        }
        results + sublist
    }.distinct()
}

/**
 * A clickable that is disabled and whose handler does nothing.
 */
internal fun Modifier.Companion.clickableWithNoOp() = clickable(enabled = false, onClick = {})

/**
 * FendevikError subtypes must stay above the plain FendevikError branch, since the first match wins.
 * Non-FendevikError throwables are not kept in the result.
 */
internal fun Throwable.toErrorState(): GroceryException = when (this) {
    is FendevikError.Network -> when (statusCode) {
        in 400..404 -> NetworkFailure(this)
        // Codes outside 400..404, 0 and 500, such as 503, fall through to NetworkFailure.
        0 -> UnknownNetworkError
        500 -> RetryableFailure
        else -> NetworkFailure(this)
    }
    is FendevikError.InternetConnection -> NoInternetError
    is FendevikError.Timeout -> RetryableFailure
    is FendevikError -> UnexpectedError(error = this)

    else -> UnexpectedError(error = null)
}


/**
 * Treats the value as minutes. 90 gives hours_and_minutes with 1 and 30, 120 gives
 * hours_only_plural with 2, and 60 gives hours_only with no argument. Anything under 60, negatives
 * included, uses minutes_only.
 */
@Composable
fun Long.toPrepTimeText(): String {
    return when {
        this >= 60 -> {
            val hours = this / 60
            val remainingMinutes = this % 60
            if (remainingMinutes == 0L) {
                if (hours == 1L)
                    stringResource(id = R.string.hours_only)
                else
                    stringResource(id = R.string.hours_only_plural, hours)
            } else {
                if (hours == 1L)
                    stringResource(id = R.string.hours_and_minutes, hours, remainingMinutes)
                else
                    stringResource(id = R.string.hours_and_minutes_plural, hours, remainingMinutes)
            }
        }
        else -> stringResource(id = R.string.minutes_only, this)
    }
}

/**
 * Keeps modifiers of the given type that have at least one option with positive quantity, each
 * rebuilt with only those options. Options with quantities 0, 2 and 1 leave the last two, and a
 * modifier whose options are all 0 is dropped.
 */
internal fun List<MenuModifier>.filterAvailableByType(
    type: ItemType
): ArrayList<MenuModifier> {
    return ArrayList(this
        .filter { item ->
            item.type == type && item.modifierOptions.any { mo -> mo.quantity > 0 }
        }
        .map { item ->
            item.copyWithModifierOptions(
                ArrayList(item.modifierOptions.filter { it.quantity > 0 })
            )
        })
}

/**
 * Mutates in place: each required, non-stepper modifier gets quantity 1 on its first option,
 * overwriting any quantity already there, and modifiers without options are skipped.
 */
internal fun List<MenuModifier>.selectDefaultOptions() {
    this.forEach { option ->
        val shouldSelectItem = option.isRequired && !option.isStepper
        if (shouldSelectItem) {
            option.modifierOptions.firstOrNull()?.quantity = 1
        }
    }
}

/**
 * Applies the same option price formatting as formatItemPrices, in place, to a plain modifier
 * list.
 */
internal fun List<MenuModifier>.formatOptionPrices(
    currencyHelper: CurrencyHelper,
    currency: String
) {
    this.forEach {
        it.modifierOptions.forEach { option ->
            option.priceWithCurrency =
                option.price.getFormattedPriceUsingCurrencyCode(currencyHelper, currency)
        }
    }
}
