/*
 * Lays out the menu item details bottom sheet as a rounded, themed box. The box holds a column
 * with an animated top bar and the detail sections, and an add-to-cart section is pinned over its
 * bottom. listState is shared by the sections and the cart section, and detailsState feeds both
 * the top bar and sharing. Sharing reads the item at tap time and hands ShareItemParamsImpl to
 * onShare. A separate effect, tied to the deep link, triggers text sharing.
 */
package net.fendevik.feature.grocery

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

class MenuItemDetailsBottomSheetContent(
    private val viewModel: MenuItemDetailsState,
    private val context: Context,
    private val modifier: Modifier,
    private val menuItem: UIItemDetailsContent,
    private val expanded: Boolean,
    private val onShare: (GroceryContract) -> Unit,
    private val listState: LazyListState,
    private val onDismiss: () -> Unit,
    private val storeId: String,
    private val countState: State<Int>,
    private val detailsState: MutableState<UIItemDetailsContent>
) {
    @Composable
    fun ColumnScope.Content() {
        // Remembered per view model and context, so recompositions reuse one instance.
        val shareTextEffect = remember(viewModel, context) { ShareTextEffect(viewModel, context) }
        // Keyed on whether a deep link exists, so this runs at first composition and again each
        // time the link appears or disappears, but not when one link replaces another.
        LaunchedEffect(viewModel.deepLink != null) { shareTextEffect.share() }

        // Takes 96% of the available height, and clipping before the background keeps the fill
        // inside the theme shape.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.96f)
                .clip(EvolvTheme.shapes.jupiter)
                .background(EvolvTheme.colors.surface.primary.default),
            contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize sizes the column to the box after the box is measured, without
            // changing the box's own size.
            Column(
                modifier = modifier
                    .matchParentSize()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top bar shows only while the count is positive, so a count of 0 hides it and
                // a count of 1 shows it.
                AnimatedVisibility(
                    visible = countState.value > 0,
                    content = {
                        MenuItemDetailsAnimatedContent(
                            viewModel = viewModel,
                            onDismiss = onDismiss,
                            onShare = onShare,
                            context = context,
                            storeName = storeId,
                            detailsState = detailsState
                        ).run { Content() }
                    }
                )

                // The keys omit detailsState, but the value is read on each tap, so this share
                // action uses the current item.
                val onShareClick = remember(onShare, context, storeId) {
                    { shareMenuItem(onShare, context, storeId, detailsState) }
                }

                MenuItemDetailsListSections(
                    menuDetailsLazyState = listState,
                    menuItemDetails = menuItem,
                    enabled = viewModel.isSharedMenuItemEnabled,
                    onPrimaryClick = onDismiss,
                    state = viewModel,
                    onSecondaryClick = onShareClick,
                    onMenuItemDetailsEvents = onShare
                )
            }

            // Declared after the column, so it draws over the bottom of the list. It is enabled
            // only when expanded, and a successful add closes the sheet through onDismiss.
            AddToCartSection(
                modifier = Modifier
                    .clickableWithNoOp()
                    .fillMaxWidth()
                    .shadow(10.dp)
                    .background(EvolvTheme.colors.bg.primary.default)
                    .align(Alignment.BottomCenter),
                isEnabled = expanded,
                showSlashedPrice = menuItem.isHaveValidDiscount,
                state = viewModel,
                isAgeCheckRequired = menuItem.isPlus18Item,
                onMenuItemDetailsEvents = onShare,
                menuScrollState = listState,
                onAddToCartSuccess = onDismiss,
                isSheetSuppressed = viewModel.isAgeConfirmed
            )
        }
    }

    companion object {
        /**
         * Builds share parameters from the item in detailsState at call time. The id passed as
         * storeId is the item's id, and share errors show as short toasts.
         */
        private fun shareMenuItem(
            onShare: (ShareItemParamsImpl) -> Unit,
            context: Context,
            storeName: String,
            detailsState: MutableState<UIItemDetailsContent>
        ) {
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

        private fun showToast(
            context: Context,
            errorMessage: String
        ) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
