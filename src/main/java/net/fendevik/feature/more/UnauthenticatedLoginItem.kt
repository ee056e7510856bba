/*
 * Adds a More-menu entry for signed-out users that shows the localized login title with the
 * ic_logout icon and forwards taps to onClick.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.fendevik.feature.more.R

@Composable
fun LazyItemScope.UnauthenticatedLoginItem(onClick: () -> Unit) {
    MoreSideMenuItem(
        title = stringResource(R.string.login),
        icon = R.drawable.ic_logout,
        onClick = onClick,
    )
}
