/*
 * Renders a menu item's detail card: a header image with close and optional share buttons, then
 * the name, a collapsible description, tags, an optional preparation-time banner and a divider.
 * MenuItemCard keeps two local flags, one for the full-screen image popup and one for the
 * preparation-time sheet; taps set them and the popup's or sheet's callbacks clear them.
 * ExpandableText shows its view more / view less toggle only after a text layout reports overflow.
 * MenuItemCardSection adapts a nullable close callback to the card's non-null one.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.background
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
 * Collapses text to two lines and shows a toggle row only if the text overflows, or while it is
 * expanded. Expanding lifts maxLines to Int.MAX_VALUE, so the next layout no longer overflows;
 * without the visible check in the condition, the view less row would disappear as soon as the
 * text expanded.
 */
@Composable
fun ExpandableText(text: String, modifier: Modifier = Modifier) {
    // Stays null until the first layout, so the toggle can appear only after a later recomposition
    // reads the result stored by onTextLayout.
    val anyOverflow = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Reads anyOverflow inside derivedStateOf, so it recomputes whenever a new layout result is
    // stored; blank text never counts as overflowing.
    val isOverflowing = remember {
        derivedStateOf {
            anyOverflow.value?.didOverflowHeight == true && text.isNotBlank()
        }
    }
    // True while the text is expanded; it starts collapsed.
    val visible = remember { mutableStateOf(false) }
    // Collapsed text is limited to two lines
    val textLine = if (visible.value) Int.MAX_VALUE else 2
    EvolvTheme.typography.paragraph.xSmall.regular.let {
        Text(
            text = text,
            style = it,
            color = EvolvTheme.colors.content.secondary.default,
            overflow = TextOverflow.Ellipsis,
            maxLines = textLine,
            onTextLayout = {
                anyOverflow.value = it
            },
            modifier = modifier
        )
    }
    if (visible.value || isOverflowing.value) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clickable {
                    // Changing the flag changes maxLines, which triggers a new layout and a new
                    // onTextLayout result.
                    visible.value = !visible.value
                }
        ) {
            Text(
                text = stringResource(
                    id = if (visible.value) {
                        R.string.view_less
                    } else {
                        R.string.view_more
                    }
                ),
                color = EvolvTheme.colors.surface.accent.default,
                style = EvolvTheme.typography.paragraph.small.emphasized
            )
            FendevikImage(
                imageRes = if (visible.value) {
                    R.drawable.ic_view_less
                } else {
                    R.drawable.ic_view_more
                }
            )
        }
    }
}

/**
 * Formats the minutes through toPrepTimeString into the banner message and passes onAction to the
 * banner's more info action.
 */
@Composable
fun ItemPreparationTimeBanner(time: Long, onAction: () -> Unit) {
    MenuBanner(
        message = stringResource(
            R.string.item_extra_prep_time_banner,
            time.toPrepTimeString()
        ),
        actionText = stringResource(R.string.more_info),
        modifier = Modifier.background(EvolvTheme.colors.bg.primary.default),
        onAction = onAction
    )
}

@Composable
fun MenuItemCard(
    menuItemDetails: UIItemDetailsContent,
    showPreparationTime: Boolean,
    tagCount: Int,
    maxLines: Int,
    onClose: () -> Unit,
    onShare: () -> Unit,
    showShare: Boolean
) {
    // Set by a tap on the header image and cleared by the popup's onDismiss.
    val imagePopupVisibility = remember { mutableStateOf(false) }
    // Set by the banner's action and cleared by both onDismiss and onConfirm of the sheet.
    val isVisiblePrepTime = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // aspectRatio(2f) makes the header half as tall as it is wide, so a 360dp wide card
            // gets a 180dp high image area.
            Box(modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)) {
                // The image is declared later in this Box and would otherwise be drawn over the
                // button; zIndex(1f) keeps the button above it and tappable.
                IconButton(
                    modifier = Modifier
                        .padding(
                            start = EvolvTheme.spacing.bird,
                            top = EvolvTheme.spacing.bird
                        )
                        .align(Alignment.TopStart)
                        .zIndex(1f),
                    style = IconButtonProperties.Style.OnMaterial,
                    size = IconButtonProperties.Size.Small,
                    icon = painterResource(id = R.drawable.ic_close_item_details),
                    isEnabled = true,
                    onClick = { onClose() },
                )
                if (showShare) {
                    IconButton(
                        modifier = Modifier
                            .padding(
                                end = EvolvTheme.spacing.bird,
                                top = EvolvTheme.spacing.bird
                            )
                            .align(Alignment.TopEnd)
                            .zIndex(1f),
                        style = IconButtonProperties.Style.OnMaterial,
                        size = IconButtonProperties.Size.Small,
                        icon = painterResource(id = R.drawable.ic_store_share),
                        isEnabled = true,
                        onClick = { onShare() }
                    )
                }
                // Only the top two corners are rounded, by 12dp, so the image meets the text below
                // with a square edge.
                FendevikRemoteImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                        .clickable {
                            imagePopupVisibility.value = true
                        },
                    imageUrl = menuItemDetails.image,
                    scale = ContentScale.FillWidth
                )
            }
            Spacer(
                modifier = Modifier.height(5.dp)
            )
            Column(
                modifier = Modifier
                    .padding(
                        start = EvolvTheme.spacing.cat,
                        end = EvolvTheme.spacing.cat
                    )
                    .fillMaxWidth()
            ) {
                Text(
                    text = menuItemDetails.itemName,
                    style = EvolvTheme.typography.heading.xSmall,
                    color = MenuThemeColors.primaryContentColor(EvolvTheme),
                    overflow = TextOverflow.Ellipsis
                )
                // The check runs on the untrimmed text, so a whitespace-only description still
                // composes ExpandableText. It then gets an empty string, and isNotBlank keeps the
                // toggle hidden.
                if (menuItemDetails.description.isNotEmpty()) {
                    // trimIndent strips the shared leading indentation from every line, and trim
                    // then removes any remaining outer whitespace. animateContentSize animates the
                    // height change over 500ms when the text expands or collapses.
                    ExpandableText(
                        text = menuItemDetails.description.trimIndent().trim(),
                        modifier = Modifier
                            .animateContentSize(
                                animationSpec = tween(
                                    durationMillis = 500,
                                    easing = LinearOutSlowInEasing
                                )
                            )
                            .padding(
                                start = 2.dp
                            )
                    )
                }
                // Arguments are positional, so their order must match MenuItemTags. A negative
                // tagCount becomes 0: -3 gives 0 and 5 stays 5.
                MenuItemTags(
                    Modifier.padding(
                        top = EvolvTheme.spacing.frog,
                        bottom = EvolvTheme.spacing.turtle
                    ),
                    tagCount.takeIf { it > 0 } ?: 0,
                    maxLines,
                    menuItemDetails.menuTags,
                    menuItemDetails.tagTypes,
                    menuItemDetails.allergens,
                    menuItemDetails.nutritionFacts
                )
                // The banner needs both the item's own flag and the caller's showPreparationTime;
                // either one being false hides it.
                if (menuItemDetails.isHasPreparationTime && showPreparationTime) {
                    // Opening the sheet only sets the flag. The sheet itself is composed after the
                    // Box and reads that flag.
                    ItemPreparationTimeBanner(menuItemDetails.preparationTimeInMinutes) {
                        isVisiblePrepTime.value = true
                    }
                }
            }
            MenuHorizontalDivider(
                Modifier
                    .padding(
                        top = EvolvTheme.spacing.turtle
                    )
            )
        }
        // Composed only while the flag is true. As the Box's last child, it is drawn over the
        // card's column.
        if (imagePopupVisibility.value) {
            FullScreenImagePopup(
                onDismiss = {
                    imagePopupVisibility.value = false
                },
                imageUrl = menuItemDetails.image,
                itemName = menuItemDetails.itemName,
                placeholderRes = net.fendevik.core.ui.R.drawable.ic_image_placeholder,
                errorRes = R.drawable.ic_warning_error,
                iconRes = R.drawable.ic_closed_popup
            )
        }
    }
    // The sheet sits outside the Box and is always composed, with visibility driven by visible.
    // The prep-time string is built on every recomposition, even for items without a preparation
    // time.
    PrepTimeBottomSheet(
        visible = isVisiblePrepTime.value,
        prepTime = menuItemDetails.preparationTimeInMinutes.toPrepTimeString(),
        onDismiss = {
            isVisiblePrepTime.value = false
        },
        onConfirm = {
            isVisiblePrepTime.value = false
        }
    )
}

/**
 * A null onClose still shows the close button, but tapping it does nothing, because the wrapper
 * calls invoke only when onClose is non-null.
 */
@Composable
fun MenuItemCardSection(
    menuItemDetails: UIItemDetailsContent,
    tagCount: Int,
    maxLines: Int,
    showShare: Boolean,
    showPreparationTime: Boolean,
    onClose: (() -> Unit)?,
    onShareItem: () -> Unit
) {
    // Passes every value through unchanged and only wraps the two callbacks in lambdas.
    MenuItemCard(
        menuItemDetails = menuItemDetails,
        tagCount = tagCount,
        showShare = showShare,
        showPreparationTime = showPreparationTime,
        maxLines = maxLines,
        onClose = {
            onClose?.invoke()
        },
        onShare = {
            onShareItem()
        }
    )
}
