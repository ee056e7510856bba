package net.fendevik.feature.menu

/** An allergen of a menu item, as the menu and item details show it. */
class Allergen(val id: String, val name: String)
