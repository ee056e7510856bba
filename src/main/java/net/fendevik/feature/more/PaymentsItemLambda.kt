package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Has no inputs, so every use renders the same row with an empty click.
 */
val PaymentsItemLambda: @Composable LazyItemScope.() -> Unit = {
    MoreSideMenuItem(
        title = stringResource(R.string.payments),
        icon = R.drawable.ic_payment_new,
        onClick = {},
    )
}
