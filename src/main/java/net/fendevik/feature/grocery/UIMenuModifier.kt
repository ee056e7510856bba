/*
 * UI model of one menu modifier group: its options, selection limits and input style.
 */
package net.fendevik.feature.grocery

data class UIMenuModifier(
    val id: String,
    val isMulti: Boolean,
    val maxQuantity: Int,
    val maximumOptions: Int,
    val minimumOptions: Int,
    val isRequired: Boolean,
    val modifierOptions: ArrayList<ModifierOption>,
    val name: String,
    val variantId: String,
    val sizeId: String,
    val isRadioButton: Boolean,
    val isStepper: Boolean,
    val type: ItemType,
) {
    /**
     * Swaps only the option list, and the passed list is stored as given rather than duplicated.
     */
    fun copyWithModifierOptions(modifierOptions: ArrayList<ModifierOption>) =
        copy(modifierOptions = modifierOptions)
}
