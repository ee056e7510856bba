/*
 * Draws the top bar of a selected grocery category, or nothing at all when showHeader is false. It
 * emits a spacer and a FloatingNavigationHeader straight into the caller's layout, so how they
 * stack depends on that parent. Each header button only forwards its click to the matching
 * callback parameter.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.navigation.FloatingNavigationHeader
import com.fendevik.evolv.components.navigation.FloatingNavigationHeaderProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Floating header for the chosen category, with back on the left, search on the right, and the
 * category image as a menu button in the middle. The category name serves as that button's
 * label. All callbacks default to doing nothing.
 */
@Composable
fun SelectedCategoryTopBar(
    categoryName: String,
    categoryImage: String,
    showHeader: Boolean,
    onBackClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onMenuClick: () -> Unit = {}
) {
    // When false, the spacer is skipped too, so the caller loses the top gap as well as the
    // header.
    if (showHeader) {
        // Vertical gap above the header, sized by the theme's deer spacing token.
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.deer))
        // Padding comes before background in the modifier chain, so the surface colour fills only
        // the area inside the cat-spacing insets on the start, end and bottom, and the padded
        // margins stay uncoloured. The back and search icons are local drawables, while the middle
        // icon loads from the categoryImage URL.
        FloatingNavigationHeader(
            modifier = Modifier
                .padding(
                    start = EvolvTheme.spacing.cat,
                    end = EvolvTheme.spacing.cat,
                    bottom = EvolvTheme.spacing.cat
                )
                .fillMaxWidth()
                .background(EvolvTheme.colors.surface.primary.default),
            leadingActions = FloatingNavigationHeaderProperties.Action.LeadingActions(
                firstAction = FloatingNavigationHeaderProperties.ActionType.IconButton(
                    icon = FloatingNavigationHeaderProperties.Icon.Resource(painter = painterResource(id = R.drawable.ic_back)),
                    style = IconButtonProperties.Style.Tertiary,
                    size = IconButtonProperties.Size.Small,
                    onClick = {
                        onBackClick()
                    }
                )
            ),
            trailingActions = FloatingNavigationHeaderProperties.Action.TrailingActions(
                firstAction = FloatingNavigationHeaderProperties.ActionType.IconButton(
                    icon = FloatingNavigationHeaderProperties.Icon.Resource(painter = painterResource(id = R.drawable.ic_search)),
                    style = IconButtonProperties.Style.Tertiary,
                    size = IconButtonProperties.Size.Small,
                    onClick = {
                        onSearchClick()
                    }
                )
            ),
            middleAction = FloatingNavigationHeaderProperties.Action
                .MiddleAction(
                    action = FloatingNavigationHeaderProperties.ActionType.MenuButton(
                        icon = FloatingNavigationHeaderProperties.Icon
                            .Remote(imageUrl = categoryImage),
                        label = categoryName,
                        onClick = {
                            onMenuClick()
                        }
                    ),
                )
        )
    }
}
