/*
 * A named group of modifier options with a required flag, count limits and sort order.
 */
package net.fendevik.feature.grocery

class ModifierGroup(
    val id: String,
    val required: Boolean,
    val minCount: Int,
    val maxCount: Int,
    val sortOrder: Int,
    val modifierOptions: List<GroceryProduct>,
    val name: String,
)
