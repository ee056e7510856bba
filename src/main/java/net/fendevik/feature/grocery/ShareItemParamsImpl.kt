/*
 * Holds the values for sharing one grocery menu item, plus a callback that receives an error
 * message.
 */
package net.fendevik.feature.grocery

import android.content.Context

class ShareItemParamsImpl(
    val context: Context,
    val restaurantId: String,
    val title: String,
    val description: String,
    val menuItemId: String,
    val menuItemImage: String,
    val onError: (String) -> Unit,
) : GroceryContract
