/*
 * Draws the menu item details top bar inside an animated visibility scope and wires up its share
 * button. The bar shows the current item name from detailsState and offers sharing only when the
 * view model enables it. A tap builds ShareItemParamsImpl from the item's id, name and image plus
 * a localized title and message, then passes it to onShare. Share errors appear as short toasts.
 */
package net.fendevik.feature.grocery

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class MenuItemDetailsAnimatedContent(
    private val viewModel: MenuItemDetailsState,
    private val onDismiss: () -> Unit,
    private val onShare: (ShareItemParamsImpl) -> Unit,
    private val context: Context,
    private val storeName: String,
    private val detailsState: MutableState<UIItemDetailsContent>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val itemName = detailsState.value.itemName
        val isShared = viewModel.isSharedMenuItemEnabled

        // detailsState is not a key, but the lambda reads its value on each tap, so the shared
        // item stays current.
        val onShareClick = remember(onShare, context, storeName) {
            { shareMenuItem(onShare, context, storeName, detailsState) }
        }

        MenuItemTopBar(
            itemName = itemName,
            showShare = isShared,
            onBack = onDismiss,
            onShare = onShareClick
        )
    }

    companion object {
        private fun shareMenuItem(
            onShare: (ShareItemParamsImpl) -> Unit,
            context: Context,
            storeName: String,
            detailsState: MutableState<UIItemDetailsContent>,
        ) {
            // The id sent as storeId is the item's id, not storeName.
            val storeId = detailsState.value.itemId
            val shareTitle = context.getString(R.string.fendevik)
            val shareMessage = context.getString(
                R.string.share_store_message,
                detailsState.value.itemName
            )
            onShare(
                ShareItemParamsImpl(
                    context,
                    storeName,
                    shareTitle,
                    shareMessage,
                    storeId,
                    detailsState.value.image,
                    onError = { showToast(context, it) })
            )
        }

        private fun showToast(context: Context, errorMessage: String) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
