/*
 * Holds a parent variant's id, its name and its list of sub-variant options.
 */
package net.fendevik.feature.grocery

data class UIParentVariant(
    val variantOptionId: String,
    val variantOptionName: String,
    val subVariantOptionList: ArrayList<UISubVariantOption>,

    )
