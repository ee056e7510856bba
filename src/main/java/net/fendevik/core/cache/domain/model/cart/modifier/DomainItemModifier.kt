/*
 * Groups a modifier's options under an id and name; options can be reassigned later.
 */
package net.fendevik.core.cache.domain.model.cart.modifier

class DomainItemModifier(
    val id: String,
    val name: String,
    var options: List<DomainModifierOption>,
)
