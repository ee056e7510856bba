/*
 * Groups a modifier's id and name with its selectable options.
 */
package net.fendevik.feature.order.cart.presentation.model.cart.modifier

class UiItemModifier(
    val id: String,
    val name: String,
    val options: ArrayList<UiModifierOption>
)
