/*
 * Share event for one menu item. It holds a Context and reports failures to onError as text.
 */
package net.fendevik.feature.menu

import android.content.Context

class MenuItemShareRequest(
    val context: Context,
    val restaurantId: String,
    val title: String,
    val description: String,
    val menuItemId: String,
    val menuItemImage: String,
    val onError: (String) -> Unit
) : MenuItemEvent
