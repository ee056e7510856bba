/*
 * Lays out the Prime voucher promotion card in a lazy list item after 10dp of space, and its
 * button asks the supplied callback to open the voucher redeem sheet.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal class VoucherItem(
    private val onVoucherClick: (ToggleVoucherSheetVisibility) -> Unit,
) {

    @Composable
    fun LazyItemScope.VoucherContent() {
        Spacer(modifier = Modifier.height(10.dp))
        PrimeComponent(
            title = stringResource(id = R.string.lbl_do_you_have_prime_voucher),
            massage = stringResource(id = R.string.msg_redeem_your_prime_voucher_code_now),
            buttonText = stringResource(id = R.string.lbl_redeem_a_voucher),
            componentImage = painterResource(id = R.drawable.ic_voucher),
            imageModifier = Modifier.padding(end = 25.dp),
            onClick = ::openVoucherRedeem
        )
    }

    /**
     * This always requests showing the sheet with true, and this item never asks to hide it.
     */
    private inline fun openVoucherRedeem() {
        onVoucherClick(ToggleVoucherSheetVisibility(true))
    }
}
