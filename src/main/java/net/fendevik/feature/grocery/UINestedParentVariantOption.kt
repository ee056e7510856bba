/*
 * Holds a parent variant option with a mutable set of sub-options, which addSubVariantOption
 * updates by value id.
 */
package net.fendevik.feature.grocery

data class UINestedParentVariantOption(
    val variantOptionId: String,
    val variantOptionName: String,
    var subVariantOption: MutableSet<UISubNestedVariantOption>?,

    ) {

    /**
     * Creates the set on first use, drops any entry with the new option's value id and appends the
     * new option. It then rebuilds the set so only the first entry in iteration order is selected:
     * from {A, B}, adding B2 with B's id gives {A, B2} with A selected. The field then points at
     * the new set.
     */
    fun addSubVariantOption(newOption: UISubNestedVariantOption) {
        val subOptions = subVariantOption ?: mutableSetOf<UISubNestedVariantOption>().also { newSet ->
            this.subVariantOption = newSet
        }
        subOptions.removeAll { isSameVariantOption(newOption, it) }
        subOptions.add(newOption)
        subVariantOption =
            subOptions.mapIndexed { index, subNestedVariantOption ->
                subNestedVariantOption.copy(
                    isSelected = index == 0
                )
            }.toMutableSet()
    }

    private fun isSameVariantOption(
        newOption: UISubNestedVariantOption,
        option: UISubNestedVariantOption
    ): Boolean =
        option.variantOptionValueId == newOption.variantOptionValueId

    companion object {
        /** This option with its sub-options replaced. */
        fun copyWithSubVariantOption(
            option: UINestedParentVariantOption,
            subVariantOption: MutableSet<UISubNestedVariantOption>?,
        ) = option.copy(subVariantOption = subVariantOption)
    }

}
