/*
 * Draws the home screen's row of tabs as a Material 3 TabRow with no divider, a transparent
 * background and an indicator built from the selected index. Each tab shows a remote image and a
 * one-line title, either stacked or side by side, with an optional "new" badge. The caller owns
 * the selection: it passes selectedIndex in and receives the tapped tab through onTabSelected, so
 * these composables hold no selection state. Being selected only changes the title colour; tab
 * width and layout come from useSelectedSize for every tab alike.
 */
@file:JvmName("AlfeelTabLayout")

package net.fendevik.feature.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage

/**
 * Wraps AlfeelTabsContent in a TabRow with 18dp of horizontal padding. The same selectedIndex
 * drives both the indicator and each tab's isSelected flag, so the two stay in step.
 */
@Composable
internal fun AlFeelTabs(
    modifier: Modifier = Modifier,
    onTabSelected: (UiVerticalTab) -> Unit,
    tabItems: List<UiVerticalTab>,
    useSelectedSize: Boolean,
    selectedTab: UiVerticalTab,
    selectedIndex: Int,
    unselectedSize: Dp,
    selectedSize: Dp
) = TabRow(
    selectedTabIndex = selectedIndex,
    modifier = modifier.padding(horizontal = 18.dp),

    containerColor = Color.Transparent,
    indicator = { tabPositions ->
        AlfeelTabIndicator(
            selectedIndex
        )(tabPositions)
    },
    divider = {},
    tabs = {

        AlfeelTabsContent(
            tabs = tabItems,
            useSelectedSize = useSelectedSize,
            selectedSize = selectedSize,
            unselectedSize = unselectedSize,
            selectedIndex = selectedIndex,
            onTabSelected = onTabSelected,
        )
    },
)

@Composable
internal fun AlfeelTab(
    tab: UiVerticalTab,
    size: Dp,
    isHorizontal: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(tab.imageUrl))
    val animatable = rememberLottieAnimatable()

    // The box width is fixed to the tab size. The horizontal layout is pinned to the bottom
    // centre, while the vertical layout is centred.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .width(size)
            .padding(bottom = EvolvTheme.spacing.butterfly),
        contentAlignment = if (isHorizontal) Alignment.BottomCenter else Alignment.Center
    ) {
        // The badge is declared before the content but gets zIndex 1, so it is drawn over the
        // image and title at the top-end corner rather than under them.
        if (tab.isNew)
            VerticalTabBadge(
                modifier = Modifier
                    .zIndex(1f).align(Alignment.TopEnd),
                label = stringResource(R.string.lbl_new)
            )
        // This condition and the one below are complements, so exactly one of the two layouts is
        // emitted on each composition.
        if (isHorizontal) {
            // Horizontal mode puts the image to the left of the title inside a single clickable
            // row.
            HorizontalContent(
                onClick = onClick,
                secondContent = {
                    AlfeelTabTitle(
                        title = tab.name,
                        selected = isSelected
                    )
                },
                firstContent = {
                    AlfeelTabImage(
                        imageUrl = tab.imageUrl,
                        size = size,
                        isSelected = isSelected,
                        composition = composition,
                        animatable = animatable
                    )
                }
            )
        }
        if (!isHorizontal) {

            // Vertical mode puts the image above the title in a clickable column.
            VerticalContent(
                onClick = onClick,
                secondContent = {
                    AlfeelTabTitle(
                        title = tab.name,
                        selected = isSelected
                    )
                },
                firstContent = {
                    AlfeelTabImage(
                        imageUrl = tab.imageUrl,
                        size = size,
                        isSelected = isSelected,
                        composition = composition,
                        animatable = animatable
                    )
                }
            )
        }
    }
}

@Composable
internal fun VerticalContent(
    onClick: () -> Unit,
    secondContent: @Composable () -> Unit,
    firstContent: @Composable () -> Unit
) {
    // The click passes its own interaction source and a null indication, so tapping this layout
    // shows no ripple or press highlight.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(EvolvTheme.spacing.turtle))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        firstContent()


        // The same ant spacing separates image and title in both layouts.
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.ant))

        secondContent()
    }
}


@Composable
@JvmName("AlfeelTabImage")
internal fun AlfeelTabImage(
    imageUrl: String?, size: Dp,
    isSelected: Boolean,
    composition: LottieComposition?,
    animatable: LottieAnimatable,
) {
    // Only the size and URL reach the image, which is drawn as a square whose side equals the tab
    // width. A null URL is passed on as an empty string.
    FendevikRemoteImage(
        Modifier.size(size), imageUrl.orEmpty()
    )
}

@Composable
internal fun AlfeelTabTitle(modifier: Modifier = Modifier, title: String, selected: Boolean) {
    // The title fills the tab width, is centred and cut to one line with an ellipsis. Only its
    // colour reflects the selection: primary when selected, secondary otherwise.
    val style = EvolvTheme.typography.label.small
    Text(
        text = title,
        modifier = modifier.fillMaxWidth(),
        color = if (selected) EvolvTheme.colors.content.primary.default
        else EvolvTheme.colors.content.secondary.default,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )
}

@Composable
internal fun HorizontalContent(
    onClick : () -> Unit,
    secondContent: @Composable () -> Unit,
    firstContent: @Composable () -> Unit
) {

    // Unlike the vertical layout, this one keeps the default click indication, clipped to the
    // neptune shape.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed frog-sized gap above the row, pushing the tappable row down within the
        // bottom-aligned box.
        Spacer(modifier = Modifier.height(height = EvolvTheme.spacing.frog))
        // Padding comes after clickable in the modifier chain, so the bee padding lies inside the
        // tappable, clipped area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(EvolvTheme.shapes.neptune)
                .clickable {
                    onClick()
                }
                .padding(EvolvTheme.spacing.bee),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            firstContent()
            Spacer(modifier = Modifier.width(EvolvTheme.spacing.ant))
            secondContent()
        }
    }



}

/**
 * Emits one AlfeelTab per tab, in list order and keyed by the tab id; the tab at selectedIndex is
 * selected. Its compiled form AlfeelTabsContent.java calls AlfeelTab by a name Java cannot spell,
 * so the body stands here.
 */
@Composable
private fun AlfeelTabsContent(
    tabs: List<UiVerticalTab>,
    useSelectedSize: Boolean,
    selectedSize: Dp,
    unselectedSize: Dp,
    selectedIndex: Int,
    onTabSelected: (UiVerticalTab) -> Unit,
) {
    // Keying by tab id ties each tab's remembered state to that tab rather than to its position,
    // so a reordered list keeps state with the right tab.
    tabs.forEachIndexed { index, tab ->
        key(tab.id) {
            AlfeelTab(
                tab = tab,
                size = if (useSelectedSize) selectedSize else unselectedSize,
                isHorizontal = useSelectedSize,
                isSelected = selectedIndex == index,
                onClick = { onTabSelected(tab) },
            )
        }
    }
}
