/*
 * Renders one centred, bold 12sp line in a lazy list that shows an order's scheduled date and
 * time. The timestamp goes to formatDate as its decimal string, and a null result is inserted into
 * the string resource as empty text.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.deliveryInfo.presentation.ui.components.formatDate

internal class ScheduledOrderDateItem(
    private val timestamp: Long,
) {
    /**
     * Declared as a LazyItemScope extension, so it can only be called inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = stringResource(
                R.string.scheduledOrderDateTime,
                formatDate(timestamp.toString()).orEmpty(),
            ),
            modifier = Modifier.fillMaxWidth(),
            color = black,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
