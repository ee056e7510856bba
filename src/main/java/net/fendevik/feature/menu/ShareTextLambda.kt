/*
 * Shares the view model's deep link as text through the context, and does nothing when there is no
 * deep link.
 */
package net.fendevik.feature.menu

import android.content.Context

import net.fendevik.core.common.extensions.shareText

class ShareTextLambda(
    private val viewModel: MenuItemDetailsState,
    private val context: Context
) {
    fun shareDeepLink() {
        viewModel.deepLink?.let {
            context.shareText(it)
        }
    }
}
