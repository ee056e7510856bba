/*
 * Shares the state's deepLink as text through the given context, and does nothing when the state
 * holds no link.
 */
package net.fendevik.feature.menu

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.common.extensions.shareText

class ShareTextCoroutine(
    private val state: StoreMenuState,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.deepLink?.let { context.shareText(it) }
    }
}
