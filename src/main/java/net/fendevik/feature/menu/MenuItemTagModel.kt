package net.fendevik.feature.menu

/** A tag of a menu list item: its text, colour and icon (null when it has none). */
class MenuItemTag(val text: String, @JvmField val color: ProductType, val icon: TagIcon?)

/** Resolves a tag colour from its backend code (ProductTypeParser). */
typealias ColorResolver = ProductTypeParser

/** Orders menu item tags by their colour's order (ItemSortComparator). */
typealias MenuItemTagComparator = ItemSortComparator
