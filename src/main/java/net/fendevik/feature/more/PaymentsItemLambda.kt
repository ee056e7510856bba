package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.feature.more.presentation.data.MoreNavigation

/**
 * The Payments row: a click sends MoreNavigation.Payments to [onNavigate].
 */
fun PaymentsItemLambda(onNavigate: (MoreNavigation) -> Unit): @Composable LazyItemScope.() -> Unit = {
    MoreSideMenuItem(
        title = stringResource(R.string.payments),
        icon = R.drawable.ic_payment_new,
        onClick = { onNavigate(MoreNavigation.Payments) },
    )
}
