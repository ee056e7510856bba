/*
 * Renders the My Account row of the menu, and a tap passes MoreNavigation.MyAccount to the
 * callback supplied at construction.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.feature.more.presentation.data.MoreNavigation

class MyAccountItem(
    private val onNavigate: (MoreNavigation) -> Unit,
) {

    /**
     * The parameter shadows the field of the same name, and the click handler passes that field
     * in.
     */
    private fun navigateToMyAccount(onNavigate: (MoreNavigation) -> Unit) {
        onNavigate(MoreNavigation.MyAccount)
    }

    @Composable
    fun LazyItemScope.renderItem() {
        MoreSideMenuItem(
            title = stringResource(R.string.my_account),
            icon = R.drawable.ic_profile,
            onClick = { navigateToMyAccount(onNavigate) },
        )
    }
}
