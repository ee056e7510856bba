/*
 * Groups one variant option's id and name with its sub-variant options.
 */
package net.fendevik.feature.menu

data class UIParentVariant(
    val variantOptionId: String,
    val variantOptionName: String,
    val subVariantOptionList: ArrayList<UISubVariantOption>
)
