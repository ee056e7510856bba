/*
 * Grocery event carrying what a share action needs for one restaurant, plus an onError message
 * callback.
 */
package net.fendevik.feature.grocery

import android.content.Context
import net.fendevik.core.common.data.FendevikError

data class ShareButtonClicked(
    val context: Context,
    val restaurantId: Int,
    val logo: String,
    val title: String,
    val description: String,
    val onError: (String) -> Unit
) : GroceryEvent
