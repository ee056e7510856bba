/*
 * Carries a selected nested variant id as a GroceryContract, and data class equality compares that
 * id.
 */
package net.fendevik.feature.grocery

internal data class UpdateNestedVariantSelection(
    val selectedVariantId: String
) : GroceryContract
