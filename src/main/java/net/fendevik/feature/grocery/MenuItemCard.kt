/*
 * Renders a grocery menu item's detail card: a 2:1 header image with a close button and an
 * optional share button, then the name, a collapsible description, calorie and tag chips, an
 * optional prep-time banner and a divider. MenuItemCardSection maps a UIItemDetailsContent onto
 * MenuItemCard. MenuItemCard holds two remembered flags: one shows the full-screen image popup,
 * the other the prep-time bottom sheet. Only the small private setters at the end of the file
 * write these flags, and they are called from click, dismiss and confirm callbacks. ExpandableText
 * keeps its own expanded flag and the latest text layout, and uses them to decide whether to offer
 * a view more or view less toggle.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.images.FendevikImage
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.core.ui.sharedcomponent.popup.FullScreenImagePopup

/**
 * Calories at or below zero count as absent when the card decides whether to show the tag section.
 * Both flags are remembered, so they reset whenever the card leaves composition.
 */
@Composable
fun MenuItemCard(
    image: String,
    itemName: String,
    description: String,
    calories: Int,
    menuTags: List<GroceryTag>,
    onClose: () -> Unit,
    onShare: () -> Unit,
    showShare: Boolean,
    showPrepTime: Boolean,
    preparationTime: Long
) {
    // Tapping the image sets this flag to true, and dismissing the popup sets it back to false, so
    // the popup stays open across recompositions.
    val isImagePopupOpen = remember { mutableStateOf(false) }
    // Controls whether PrepTimeBottomSheet is visible. The banner's action sets it to true through
    // expandDescription, and both sheet callbacks clear it.
    val isPrepTimeSheetOpen = remember { mutableStateOf(false) }

    // Content
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {

            // 2 / 1f evaluates to 2.0, so the header is half as tall as it is wide; for example,
            // 360dp wide gives 180dp tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2 / 1f),
                contentAlignment = Alignment.TopStart
            ) {

                // zIndex(1f) draws the button above the remote image, which is declared later in
                // the same Box and would otherwise be painted over it.
                IconButton(
                    icon = painterResource(id = R.drawable.ic_close_item_details),
                    onClick = { onClose() },
                    modifier =
                        Modifier
                            .padding(
                                start = EvolvTheme.spacing.bird,
                                top = EvolvTheme.spacing.bird
                            )
                            .align(Alignment.TopStart)
                            .zIndex(1f),
                    style = IconButtonProperties.Style.OnMaterial,
                    size = IconButtonProperties.Size.Small,
                    isEnabled = true
                )

                // Mirrors the close button in the top-end corner, with the same elevation over the
                // image.
                if (showShare) {
                    IconButton(
                        icon = painterResource(id = R.drawable.ic_store_share),
                        onClick = { onShare() },
                        modifier =
                            Modifier
                                .padding(
                                    top = EvolvTheme.spacing.bird,
                                    end = EvolvTheme.spacing.bird
                                )
                                .align(Alignment.TopEnd)
                                .zIndex(1f),
                        style = IconButtonProperties.Style.OnMaterial,
                        size = IconButtonProperties.Size.Small,
                        isEnabled = true
                    )
                }

                // Tapping anywhere on the image opens the full-screen popup, which loads the same
                // URL.
                FendevikRemoteImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .clickable { openImagePopup(isImagePopupOpen) },
                    imageUrl = image,
                    scale = ContentScale.FillWidth
                )
            }

            Spacer(modifier = Modifier.height(5.dp))

            // Description
            Column(
                modifier = Modifier
                    .padding(
                        start = EvolvTheme.spacing.cat,
                        end = EvolvTheme.spacing.cat
                    )
                    .fillMaxWidth()
            ) {
                Text(
                    text = itemName,
                    color = EvolvTheme.getPrimaryColor(),
                    style = EvolvTheme.typography.heading.xSmall,
                    overflow = TextOverflow.Ellipsis
                )
                // An empty description skips ExpandableText entirely. Indentation and surrounding
                // whitespace are stripped first, and animateContentSize animates the height change
                // over 500ms when the text expands or collapses.
                if (description.isNotEmpty()) {
                    ExpandableText(
                        text = description.trimIndent().trim(),
                        modifier = Modifier
                            .animateContentSize(
                                animationSpec = tween(
                                    durationMillis = 500,
                                    easing = LinearOutSlowInEasing
                                )
                            )
                            .padding(start = 2.dp)
                    )
                }

                // The section appears if there is a positive calorie count or at least one tag.
                // For example, calories = -1 with one tag still shows the section, and
                // MenuItemTags then receives 0 calories.
                if ((calories != Int.MIN_VALUE && calories > 0) || menuTags.isNotEmpty()) {
                    MenuItemTags(
                        calories = (if (calories != Int.MIN_VALUE && calories > 0) calories else null) ?: 0,
                        menuTags = menuTags
                    )
                }
                // The banner's action only sets the sheet flag. The sheet itself is composed after
                // the outer Box.
                if (showPrepTime) {
                    ItemPreparationTimeBanner(
                        modifier = Modifier
                            .padding(vertical = EvolvTheme.spacing.frog),
                        prepTime = preparationTime,
                        onAction = { expandDescription(isPrepTimeSheetOpen) }
                    )
                }
            }

            GroceryHorizontalDivider()
        }

        // The popup is composed only while the flag is true. Its dismiss callback clears the flag,
        // which removes the popup from composition.
        if (isImagePopupOpen.value) {
            FullScreenImagePopup(
                onDismiss = {
                    closeImagePopup(isImagePopupOpen)
                },
                imageUrl = image,
                itemName = itemName,
                placeholderRes = net.fendevik.core.ui.R.drawable.ic_image_placeholder,
                errorRes = R.drawable.ic_warning_error,
                iconRes = R.drawable.ic_closed_popup
            )
        }
    }
    // The sheet is composed on every recomposition with its visibility passed in, rather than
    // being wrapped in an if. Dismiss and confirm both just clear the flag, so either one hides
    // the sheet. preparationTime is formatted through toPrepTimeText.
    PrepTimeBottomSheet(
        isVisible = isPrepTimeSheetOpen.value,
        prepTime = preparationTime.toPrepTimeText(),
        onDismiss = {
            resetExpanded(isPrepTimeSheetOpen)
        },
        onConfirm = {
            collapseDescription(isPrepTimeSheetOpen)
        }
    )
}

/**
 * A null onClose becomes a no-op click. The prep-time banner is shown only when the item's
 * isHasPreparationTime and showPrepTimeInfo are both true.
 */
@Composable
fun MenuItemCardSection(
    menuItemDetails: UIItemDetailsContent,
    calories: Int,
    showShare: Boolean,
    onClose: (() -> Unit)?,
    onShareItem: () -> Unit,
    showPrepTimeInfo: Boolean
) {
    MenuItemCard(
        image = menuItemDetails.image,
        itemName = menuItemDetails.itemName,
        description = menuItemDetails.description,
        calories = calories,
        menuTags = menuItemDetails.menuTags,
        onClose = { onClose?.invoke() },
        onShare = { onShareItem.invoke() },
        showShare = showShare,
        showPrepTime = menuItemDetails.isHasPreparationTime && showPrepTimeInfo,
        preparationTime = menuItemDetails.preparationTimeInMinutes
    )
}

/**
 * Shows the text clamped to two lines, with a view more or view less row beneath it. Overflow is
 * known only after a layout pass reports back through onTextLayout, so the toggle row can first
 * appear only on the following composition.
 */
@Composable
private fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier
) {
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    val isExpanded = remember { mutableStateOf(false) }

    // derivedStateOf re-evaluates whenever textLayoutResultState changes, because
    // isTextOverflowing reads its value. Readers recompose only when the resulting boolean
    // actually flips.
    val isOverflowing =
        remember {
            derivedStateOf {
                isTextOverflowing(text, textLayoutResultState)
            }
        }

    // When expanded, Int.MAX_VALUE effectively removes the line limit.
    val maxLines = if (isExpanded.value) Int.MAX_VALUE else 2

    Text(
        text = text,
        modifier = modifier,
        color = EvolvTheme.colors.content.secondary.default,
        style = EvolvTheme.typography.paragraph.xSmall.regular,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = {
            updateTextLayout(textLayoutResultState, it)
        }
    )

    // isExpanded is checked as well because expanded text fits and no longer overflows. Without
    // this check, the view less row would disappear and the text could not be collapsed.
    if (isExpanded.value || isOverflowing.value) {
        Row(
            modifier = Modifier
                .clickable { toggleState(isExpanded) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = if (isExpanded.value) R.string.view_less else R.string.view_more),
                color = EvolvTheme.colors.surface.accent.default,
                style = EvolvTheme.typography.paragraph.small.emphasized
            )

            FendevikImage(
                imageRes = if (isExpanded.value) R.drawable.ic_view_less else R.drawable.ic_view_more
            )
        }
    }
}

private fun openImagePopup(isImagePopupOpen: MutableState<Boolean>) {
    isImagePopupOpen.value = true
}

private fun expandDescription(isPrepTimeSheetOpen: MutableState<Boolean>) {
    isPrepTimeSheetOpen.value = true
}

private fun closeImagePopup(isImagePopupOpen: MutableState<Boolean>) {
    isImagePopupOpen.value = false
}

/**
 * resetExpanded and collapseDescription both clear the same prep-time sheet flag; each one serves
 * one of the sheet's callbacks.
 */
private fun resetExpanded(isPrepTimeSheetOpen: MutableState<Boolean>) {
    isPrepTimeSheetOpen.value = false
}

private fun collapseDescription(isPrepTimeSheetOpen: MutableState<Boolean>) {
    isPrepTimeSheetOpen.value = false
}

/**
 * Flips the flag, so the same click handler serves both view more and view less.
 */
private fun toggleState(isExpanded: MutableState<Boolean>) {
    isExpanded.value = !isExpanded.value
}

/**
 * Returns false until a layout has been recorded (null state) and for blank text. Otherwise it
 * returns true when the last layout hit the height limit imposed by maxLines.
 */
private fun isTextOverflowing(
    text: String,
    textLayoutResultState: MutableState<TextLayoutResult?>
): Boolean = textLayoutResultState.value?.didOverflowHeight == true && text.isNotBlank()

/**
 * Storing each new layout result causes isOverflowing to be recomputed.
 */
private fun updateTextLayout(
    textLayoutResultState: MutableState<TextLayoutResult?>,
    textLayoutResult: TextLayoutResult
) {
    textLayoutResultState.value = textLayoutResult
}
