/*
 * Holds the data and callbacks for the menu item details sheet and draws it as a rounded box. The
 * box holds a column with an animated share banner, shown while the cart count is above zero,
 * above the scrollable item sections. An add-to-cart bar is pinned over the bottom of that column.
 * Content must be called inside a ColumnScope. The share path builds a MenuItemShareRequest from
 * the current shareState and shows any error message as a short toast.
 */
package net.fendevik.feature.menu

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Composable to render the content of the Menu Item details Page
 *
 * @param menuItemDetailsContentLayout State object to hold all needed data
 * @param listState Current State of the scrolling list
 * @param details Data object to hold details information
 */
@Suppress("LongParameterList", "FunctionParameterNaming")
class MenuItemDetailsContent(
    val menuItemDetailsContentLayout: MenuItemDetailsState,
    val context: Context, val modifier: Modifier,
    val details: UIItemDetailsContent,
    val isSheetVisible: Boolean,
    val onResult: (MenuItemEvent) -> Unit,
    val listState: LazyListState,
    val onDismiss: () -> Unit,
    val itemId: String,
    val cartCount: State<Int>,
    val shareState: MutableState<UIItemDetailsContent>
) {

    @Composable
    fun ColumnScope.Content() {


        // The effect key is a Boolean, so the share runs on first composition and then again only
        // when deepLink flips between null and non-null, not when a non-null link changes value.
        val hasDeepLink = menuItemDetailsContentLayout.deepLink != null
        LaunchedEffect(key1 = hasDeepLink) {
            ShareTextLambda(menuItemDetailsContentLayout, context).shareDeepLink()
        }

        // The box takes 96 percent of the available height, so with 800dp available it is 768dp
        // tall, clipped to the theme shape.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.96f)
                .clip(shape = EvolvTheme.shapes.jupiter)
                .background(EvolvTheme.colors.surface.primary.default),
            contentAlignment = Alignment.TopStart
        ) {
            // The column joins the caller's modifier with matchParentSize, so it fills the box
            // without changing the box's measured size.
            Column(
                modifier = modifier
                    .matchParentSize()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // cart has an items
                AnimatedVisibility(visible = cartCount.value > 0) {
                    // The banner gets the same onResult, itemId and shareState as the list's reset
                    // path.
                    ShareContentVisibility(
                        menuItemDetailsContentLayout,
                        onDismiss,
                        onResult,
                        context,
                        itemId,
                        shareState
                    ).AnimatedContent(this)

                }
                // Tapping add-to-basket here only dismisses the sheet, while onReset sends a share
                // request built from shareState.
                MenuItemDetailsListSections(
                    menuDetailsLazyState = listState,
                    menuItemDetails = details,
                    enableAddToBasketButton = menuItemDetailsContentLayout.isSharedMenuItemEnabled,
                    addToBasketClick = onDismiss,
                    state = menuItemDetailsContentLayout,
                    onReset = {
                        onShareClicked(
                            onResult,
                            context,
                            itemId, shareState
                        )
                    },onResult)
            }

            // This bar is drawn after the column, so it lies on top of the bottom of the list. Its
            // enabled flag follows sheet visibility, and adding to cart dismisses the sheet.
            AddToCartSection(
                modifier = Modifier
                    .makeClickable()
                    .fillMaxWidth()
                    .shadow(10.dp)
                    .background(EvolvTheme.colors.bg.primary.default)
                    .align(Alignment.BottomCenter),
                isEnabled = isSheetVisible,
                hasSlashedPrice = details.isHaveValidDiscount,
                state = menuItemDetailsContentLayout,
                onMenuItemDetailsEvents = onResult,
                menuScrollState = listState,
                onAddedToCart = onDismiss
            )
        }
    }

    companion object {
        /**
         * itemId is passed as restaurantId, while menuItemId, the image and the name in the
         * description come from shareState.value. They are read when the click happens, so the
         * request uses the latest share state.
         */
        private fun onShareClicked(
            onResult: (MenuItemShareRequest) -> Unit,
            context: Context,
            itemId: String,
            shareState: MutableState<UIItemDetailsContent>

        ) {
            onResult.invoke(
                MenuItemShareRequest(
                    context,
                    restaurantId = itemId,
                    title = context.getString(R.string.fendevik), // String resource
                    description = context.getString(
                        R.string.share_store_message,
                        shareState.value.itemName
                    ), // String resource
                    menuItemId = shareState.value.itemId,
                    menuItemImage = shareState.value.image,
                    onError = { errorMessage ->
                        showErrorToast(context = context, errorMessage = errorMessage)
                    }
                )
            )
        }

        /**
         * Uses the message passed to onError as it is, with a short duration and the context given
         * by the share request.
         */
        private fun showErrorToast(context: Context, errorMessage: String) {
            Toast.makeText(
                context,
                errorMessage,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
