package net.fendevik.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.core.ui.sidemenuitem.SideMenuItem

/** The wallet side-menu item with a fixed zero balance, as its preview shows it. */
object WalletSideMenuItemPreview {
    @Composable
    operator fun invoke() {
        SideMenuItem(
            title = "Wallet",
            icon = net.fendevik.core.navigation.R.drawable.ic_favorite_selected,
            subtitle = stringResource(R.string.sar_, "0.00"),
            isLoading = false
        )
    }
}

/** The profile side-menu item without its arrow, as its preview shows it. */
object ProfileSideMenuItemPreview {
    @Composable
    operator fun invoke() {
        SideMenuItem(
            title = "Profile",
            icon = net.fendevik.core.navigation.R.drawable.ic_favorite_selected,
            showArrow = false
        )
    }
}
