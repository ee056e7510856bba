/*
 * Holds one variant option's id, display name and selectable values.
 */
package net.fendevik.feature.menu

class VariantOption(
    val optionId: String,
    val optionName: String,
    val optionValues: List<VariantOptionValue>
)
