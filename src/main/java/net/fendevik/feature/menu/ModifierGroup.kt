package net.fendevik.feature.menu

/**
 * Plain holder. Nothing here checks minimumOptions against maximumOptions or the option types.
 */
class ModifierGroup(
    val id: String,
    val isRequired: Boolean,
    val isMulti: Boolean,
    val maxQuantity: Int,
    val minimumOptions: Int,
    val maximumOptions: Int,
    val options: List<MenuItemOption>,
    val name: String
)
