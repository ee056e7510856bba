package net.fendevik.feature.menu

/**
 * Data class representing a [FavouriteEvent] when a user clicks a menu item.
 *
 * @property itemId The unique identifier of the menu item.
 * @property itemName The name of the menu item.
 * @property price The price of the menu item.
 * @property isFromSearch This value indicates if the Menu Item was clicked from search routing.
 */
data class LogMenuItemClicked(
    val itemId: String,
    val itemName: String,
    val price: Double,
    val isFromSearch: Boolean
) : FavouriteEvent
