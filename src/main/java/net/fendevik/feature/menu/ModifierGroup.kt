package net.fendevik.feature.menu

/**
 * Plain holder. Nothing here checks minSelections against maxSelections or the option types.
 */
class ModifierGroup(
    val id: String,
    val isRequired: Boolean,
    val minSelections: Int,
    val maxSelections: Int,
    val sortOrder: Int,
    val modifierOptions: List<*>,
    val name: String
)
