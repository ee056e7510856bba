/*
 * Draws the floating header of a category's restaurant list: a back arrow on the left and, in the
 * middle, a menu button showing the category title and icon. Tapping the arrow sends NavigateBack
 * to the caller's callback. Tapping the middle button switches on the shared menu flag, which the
 * owner of that state reacts to.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.navigation.FloatingNavigationHeader
import com.fendevik.evolv.components.navigation.FloatingNavigationHeaderProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction

class CategoryRestaurantsHeader(
    val onNavigationAction: (RestaurantsListNavigationAction) -> Unit,
    val uiState: RestaurantsListScreenState,
    val isMenuVisible: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        // A null title or icon URL falls back to an empty label or an empty image URL, so the
        // button is still shown.
        FloatingNavigationHeader(
            modifier = Modifier
                .fillMaxWidth()
                .background(EvolvTheme.colors.surface.primary.default),
            leadingActions = FloatingNavigationHeaderProperties.Action.LeadingActions(
                firstAction = FloatingNavigationHeaderProperties.ActionType.IconButton(
                    icon = FloatingNavigationHeaderProperties.Icon.Resource(painterResource(id = R.drawable.ic_arrow_back_black)),
                    style = IconButtonProperties.Style.Tertiary,
                    onClick = ::navigateBack
                )
            ),
            middleAction = FloatingNavigationHeaderProperties.Action.MiddleAction(
                action = FloatingNavigationHeaderProperties.ActionType.MenuButton(
                    onClick = ::setMenuVisible,
                    label = uiState.categoryTitle.orEmpty(),
                    icon = FloatingNavigationHeaderProperties.Icon.Remote(imageUrl = uiState.categoryIconUrl.orEmpty())
                )
            )
        )
    }

    /**
     * Only ever sets the flag to true. Nothing in this class hides the menu again, so the state's
     * owner must reset it.
     */
    private fun setMenuVisible() {
        isMenuVisible.value = true
    }

    /**
     * Back is not handled here; it is reported for the caller to act on.
     */
    private fun navigateBack() {
        onNavigationAction(RestaurantsListNavigationAction.NavigateBack)
    }
}
