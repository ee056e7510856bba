/*
 * Shares the view model's deep link as text through the context when one is set; otherwise nothing
 * happens.
 */
package net.fendevik.feature.grocery

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.common.extensions.shareText

class ShareTextAction(
    private val viewModel: GroceryStoreScreenState,
    private val context: Context
) {
    suspend fun invoke(flow: CoroutineScope) {
        viewModel.deepLink?.let {
            context.shareText(it)
        }
    }
}
