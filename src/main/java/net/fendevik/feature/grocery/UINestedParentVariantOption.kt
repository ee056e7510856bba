package net.fendevik.feature.grocery

data class UINestedParentVariantOption(
    val variantOptionId: String,
    val variantOptionName: String,
    var subVariantOption: MutableSet<SubNestedVariantOption>?,

    ) {

    /**
     * Matches by value id, so adding an option already present replaces the earlier entry.
     */
    fun addSubVariantOption(newOption: SubNestedVariantOption) {
        val subOptions = subVariantOption ?: mutableSetOf<SubNestedVariantOption>().also { newSet ->
            this.subVariantOption = newSet
        }
        subOptions.removeAll { isSameVariantOption(newOption, it) }
        subOptions.add(newOption)
        // Rebuilds the set so only the first option in iteration order is marked selected.
        subVariantOption =
            subOptions.mapIndexed { index, subNestedVariantOption ->
                subNestedVariantOption.copy(
                    isSelected = index == 0
                )
            }.toMutableSet()
    }

    private fun isSameVariantOption(
        newOption: SubNestedVariantOption,
        option: SubNestedVariantOption
    ): Boolean =
        option.variantOptionValueId == newOption.variantOptionValueId

}
