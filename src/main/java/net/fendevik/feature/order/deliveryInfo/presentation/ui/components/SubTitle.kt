package net.fendevik.feature.order.deliveryInfo.presentation.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.core.theme.black

/**
 * A section title of the schedule sheet ("choose the delivery date", "... time").
 */
@Composable
internal fun SubTitle(text: String) {
    Text(
        text = text,
        color = black,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}
