/*
 * Holds a parent variant option whose nested sub-option set can be swapped through copy or edited
 * in place.
 */
package net.fendevik.feature.menu

data class UINestedParentVariantOption(
    val variantOptionId: String,
    val variantOptionName: String,
    var subVariantOption: MutableSet<UISubNestedVariantOption>?,
) {

    fun copyWithSubVariants(variantOptions: MutableSet<UISubNestedVariantOption>?) =
        copy(subVariantOption = variantOptions)

    fun addSubVariantOption(newOption: UISubNestedVariantOption) {

        if (subVariantOption == null) {
            subVariantOption = mutableSetOf()
        }

        subVariantOption?.run {

            // Matching on value id keeps one entry per id, so the new option replaces any old one.
            removeAll { it.variantOptionValueId == newOption.variantOptionValueId }
            this.add(newOption)
            // In insertion order only the first entry gets isFirst, so the newly added option is
            // first only when the set was empty.
            subVariantOption = toList().mapIndexed { index, option -> option.copy(isFirst = index == 0) }.toMutableSet()
        }

    }
}
