/*
 * Renders the logout row of the side menu, and a tap sends MoreEventSetFlagOn to the callback
 * given at construction.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.foundation.theme.EvolvTheme

class LogoutItem(
    private val onNavigate: (MoreEventSetFlagOn) -> Unit,
) {

    /**
     * The parameter shadows the field, and renderItem passes that field in.
     */
    private fun navigateToLogout(onNavigate: (MoreEventSetFlagOn) -> Unit) {
        onNavigate(MoreEventSetFlagOn)
    }

    @Composable
    fun LazyItemScope.renderItem() {
        // Unlike the navigation rows, this row hides the arrow and uses the theme's accent color
        // for its title.
        MoreSideMenuItem(
            title = stringResource(R.string.logout),
            showArrow = false,
            titleColor = EvolvTheme.colors.content.accent.default,
            icon = R.drawable.ic_logout,
            onClick = { navigateToLogout(onNavigate) },
        )
    }
}
