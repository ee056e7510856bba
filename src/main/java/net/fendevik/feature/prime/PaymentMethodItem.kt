/*
 * Renders the payment-method heading as a lazy-list item: navy small-label text from the
 * payment_method string, followed by a 12dp gap.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Typed as a LazyItemScope lambda so it can be passed directly as item content.
 */
val PaymentMethodItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.payment_method),
        color = PrimeColors.navy,
        style = EvolvTheme.typography.label.small
    )

    Spacer(modifier = Modifier.height(12.dp))
}
