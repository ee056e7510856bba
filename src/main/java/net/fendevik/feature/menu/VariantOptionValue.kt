/*
 * Holds the id and display name of one variant option value.
 */
package net.fendevik.feature.menu

class VariantOptionValue(
    val variantOptionValueId: String,
    val variantOptionValueName: String
)
