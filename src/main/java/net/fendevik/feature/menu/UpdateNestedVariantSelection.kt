/*
 * Event carrying the id of one chosen variant. As a data class, two events with equal ids compare
 * equal.
 */
package net.fendevik.feature.menu

data class UpdateNestedVariantSelection(
    val selectedVariantId: String
) : MenuItemEvent
