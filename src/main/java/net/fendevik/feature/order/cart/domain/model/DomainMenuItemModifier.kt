/*
 * A modifier group with limits on option counts and quantity, its options, and the variant and
 * size it belongs to.
 */
package net.fendevik.feature.order.cart.domain.model

data class DomainMenuItemModifier(
  val id: String,
  val name: String,
  val minimumOptions: Int,
  val maximumOptions: Int,
  val maxQuantity: Int,
  val isRequired: Boolean,
  val isMulti: Boolean,
  val modifierOptions: ArrayList<DomainModifierOption>,
  val variantId: String,
  val sizeId: String,
)
