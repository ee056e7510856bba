/*
 * Shows the number a driver will call. A fixed label sits above a row holding the number and,
 * optionally, a clickable "edit" text that reports taps through onEditClick. The caller's modifier
 * only sizes and places the outer column. Inner elements start from a fresh Modifier, so they
 * don't inherit it.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.purple

@Composable
fun CustomerContactInfo(
    contactNumber: String,
    showEditButton: Boolean,
    modifier: Modifier = Modifier,
    onEditClick: () -> Unit,
) {
    // The outer column stretches to full width with 15dp side and 5dp top and bottom padding. Both
    // rows inherit this inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.lbl_driver_will_call_this_number),
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal
        )
        // SpaceBetween pushes the edit text to the right edge. When it is hidden, the number sits
        // alone at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The number is shown exactly as passed, with no formatting. An empty string leaves
            // this slot blank but keeps the row.
            Text(
                text = contactNumber,
                color = purple,
                fontSize = 15.sp
            )
            // When showEditButton is false, the edit text is not composed at all. It takes no
            // space and can't be tapped.
            if (showEditButton) {
                // Only this text is clickable, so taps elsewhere on the row do nothing.
                Text(
                    text = stringResource(R.string.edit),
                    modifier = Modifier.clickable { onEditClick.invoke() },
                    color = getRed(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}
