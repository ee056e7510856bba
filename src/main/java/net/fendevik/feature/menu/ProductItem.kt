package net.fendevik.feature.menu

/**
 * Wraps one UiMenuListItem as a list row; equality follows menuItem.
 */
data class ProductItem(val menuItem: UiMenuListItem) : MenuBaseMarker()
