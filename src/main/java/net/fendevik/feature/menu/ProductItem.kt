package net.fendevik.feature.menu

/**
 * Wraps one MenuItem3 as a list row; equality follows menuItem.
 */
data class ProductItem(val menuItem: MenuItem3) : MenuBaseMarker()
