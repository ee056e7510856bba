/*
 * Wraps the logout sheet in GoneUnless keyed on show; dismissing the sheet and pressing cancel
 * both call onLogoutIgnored, while confirming calls onLogoutConfirmed.
 */
package net.fendevik.feature.more

import androidx.compose.runtime.Composable
import net.fendevik.core.ui.extensions.GoneUnless
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
fun LogoutBottomSheet(
    show: Boolean,
    onLogoutConfirmed: () -> Unit,
    onLogoutIgnored: () -> Unit,
) {
    GoneUnless(show) {
        FendevikBottomSheet(onDismissRequest = onLogoutIgnored) {
            LogoutSheetContent(
                onDismiss = onLogoutIgnored,
                onLogout = onLogoutConfirmed,
            )
        }
    }
}
