/*
 * A FavouriteEvent that carries a Context, a restaurant id, a logo, a title, a description and an
 * error callback that takes a String.
 */
package net.fendevik.feature.menu

import android.content.Context

data class ShareButtonClicked(
    val context: Context,
    val restaurantId: Int,
    val logo: String,
    val title: String,
    val description: String,
    val onError: (String) -> Unit,
) : FavouriteEvent
