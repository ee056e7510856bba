package net.fendevik.feature.prime

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Text

/** The voucher sheet's fixed composable pieces. */
internal object VoucherSheetSingletons {
    /** The voucher field's placeholder. */
    val placeholder: @Composable () -> Unit = { Text(text = stringResource(R.string.lbl_your_voucher_code)) }
}
