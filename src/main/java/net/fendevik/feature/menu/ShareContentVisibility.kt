/*
 * Draws the menu item top bar and turns its share tap into a MenuItemShareRequest built from the
 * current details state. AnimatedContent wires the back and share actions. The companion's
 * shareMenuItem reads the item name, id and image from detailsState at the time of the tap. It
 * sends share errors to a short toast.
 */
package net.fendevik.feature.menu

import android.content.Context
import android.widget.Toast

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ShareContentVisibility(
    private val viewModel: MenuItemDetailsState,
    private val onClick: () -> Unit,
    private val onShare: (MenuItemShareRequest) -> Unit,
    private val context: Context,
    private val menuItemUrl: String,
    private val detailsState: MutableState<UIItemDetailsContent>
) {

    @Composable
    fun AnimatedContent(animatedVisibilityScope: AnimatedVisibilityScope) {
        MenuItemTopBar(
            itemName = detailsState.value.itemName,
            showShare = viewModel.isSharedMenuItemEnabled,
            onBackClick = onClick,
            onShare = { shareMenuItem(onShare, context, menuItemUrl, detailsState) }
        )
    }

    companion object {
        fun shareMenuItem(
            onShare: (MenuItemShareRequest) -> Unit,
            context: Context,
            menuItemUrl: String,
            detailsState: MutableState<UIItemDetailsContent>
        ) {
            onShare(
                MenuItemShareRequest(
                    context = context,
                    restaurantId = menuItemUrl,
                    title = context.getString(R.string.fendevik),
                    description = context.getString(R.string.share_store_message, detailsState.value.itemName),
                    menuItemId = detailsState.value.itemId,
                    menuItemImage = detailsState.value.image,
                    onError = { errorMessage ->
                        showToast(context, errorMessage)
                    }
                )
            )
        }

        private fun showToast(context: Context, errorMessage: String) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
