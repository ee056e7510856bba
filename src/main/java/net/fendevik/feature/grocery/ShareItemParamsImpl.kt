package net.fendevik.feature.grocery

import android.content.Context

class ShareItemParamsImpl(
    override val context: Context,
    override val restaurantId: String,
    override val title: String,
    override val description: String,
    override val menuItemId: String,
    override val menuItemImage: String,
    private val onError: (Throwable) -> Unit,
) : GroceryContract
