/*
 * Holds one menu modifier group's selection limits, display-style flags and its options.
 */
package net.fendevik.feature.menu

data class UIMenuModifier(
    val id: String,
    val isMulti: Boolean,
    val maxQuantity: Int,
    val maximumOptions: Int,
    val minimumOptions: Int,
    val isRequired: Boolean,
    val modifierOptions: ArrayList<UiModifierOption>,
    val name: String,
    val variantId: String,
    val sizeId: String,
    val isRadioButton: Boolean,
    val isStepper: Boolean,
    val type: ItemType,
) {
    /**
     * Returns a copy with only the option list replaced; the new list is shared rather than
     * copied.
     */
    fun copyWithModifierOptions(modifierOptions: ArrayList<UiModifierOption>) =
        copy(modifierOptions = modifierOptions)
}
