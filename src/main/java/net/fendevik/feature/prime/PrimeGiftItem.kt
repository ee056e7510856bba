/*
 * Draws the prime gift header inside a lazy list. It shows a full-width banner, a back arrow at
 * the top start and, when the state has a non-empty invoice id, an invoice icon at the top end,
 * followed by a 16 dp gap. Clicks become events for the constructor's two callbacks: the arrow
 * sends NavigateBack, and the invoice icon sends GetGiftInvoiceFile built from the context and the
 * state's invoice URL. The state is fixed at construction, so newer state needs a new item.
 */
package net.fendevik.feature.prime
import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.images.FendevikImage
import net.fendevik.feature.prime.presentation.ui.primegift.data.PrimeGiftNavigationAction

class PrimeGiftItem(
    private val state: PrimeGiftState,
    private val onInvoiceClick: (GetGiftInvoiceFile) -> Unit,
    private val context: Context,
    private val onBackClick: (PrimeGiftNavigationAction) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_prime_gift),
                contentDescription = stringResource(R.string.lbl_prime_gift),
                modifier = Modifier.fillMaxWidth()
            )
            // A null primeGiftInvoicesUrl, or a null or empty invoiceId, hides the icon.
            if (!state.primeGiftInvoicesUrl?.invoiceId.isNullOrEmpty()) {
                FendevikImage(
                    modifier = Modifier
                        .align(alignment = Alignment.TopEnd)
                        .clickable(onClick = { onInvoiceClicked(onInvoiceClick, context, state) }),
                    imageRes = R.drawable.ic_prime_gift_invoice
                )
            }

            // The arrow is declared after the banner, so the Box draws it on top; because clip
            // comes before clickable, the click ripple follows the themed shape.
            Icon(
                modifier = Modifier
                    .align(alignment = Alignment.TopStart)
                    .size(size = EvolvTheme.iconSizes.deer)
                    .clip(shape = EvolvTheme.shapes.sun)
                    .clickable(onClick = { onBackClicked(onBackClick) }),
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = "back"
            )
        }
        Spacer(modifier = Modifier.height(height = 16.dp))
    }

    private fun onInvoiceClicked(
        onInvoiceClick: (GetGiftInvoiceFile) -> Unit,
        context: Context,
        state: PrimeGiftState,
    ) {
        onInvoiceClick(
            GetGiftInvoiceFile(
                context,
                state.primeGiftInvoicesUrl!!.invoiceUrl
            )
        )
    }

    private fun onBackClicked(onBackClick: (PrimeGiftNavigationAction) -> Unit) {
        onBackClick(PrimeGiftNavigationAction.NavigateBack)
    }
}
