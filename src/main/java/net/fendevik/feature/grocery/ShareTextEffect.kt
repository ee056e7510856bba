/*
 * Shares the menu item's deep link as text through the given context, and does nothing when no
 * link is set.
 */
package net.fendevik.feature.grocery

import android.content.Context
import net.fendevik.core.common.extensions.shareText

class ShareTextEffect(
    private val viewModel: MenuItemDetailsState,
    private val context: Context
) {
    fun share() {
        viewModel.deepLink?.let { context.shareText(it) }
    }
}
