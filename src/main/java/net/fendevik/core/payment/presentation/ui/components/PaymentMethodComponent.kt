/*
 * Renders one saved payment method as a bordered row: the Card composable on the left and, on the
 * right, the card's expiry text followed by a small icon that opens the delete dialog. All
 * displayed data comes from the UiPaymentMethod passed in. Deletion is left to the caller through
 * onOpenDeleteDialog. The only local state is the icon's remembered interaction source.
 */
package net.fendevik.core.payment.presentation.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.payment.PaymentColors
import net.fendevik.core.payment.R
import net.fendevik.core.payment.presentation.data.UiPaymentMethod

@Composable
fun PaymentMethodComponent(
    paymentMethod: UiPaymentMethod,
    onOpenDeleteDialog: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Padding comes before border in the chain, so the 1dp grey rounded outline is drawn 4dp
        // inside the row's edges. Each child is placed by its own align call rather than by
        // contentAlignment.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .border(
                    width = 1.dp,
                    color = PaymentColors.ColorGrey,
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Box stacks its children, so a wide Card can run underneath the right-aligned expiry
            // and icon row.
            Card(
                modifier = Modifier.align(Alignment.CenterStart),
                paymentMethod
            )
            // The 4dp top and bottom padding gives the Box a minimum height around the expiry and
            // icon when Card is shorter.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(top = 4.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(start = 5.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // When card or its expiry is null, orEmpty yields an empty string, so the Text
                    // still composes and the icon keeps its position.
                    Text(
                        text = paymentMethod.card?.expiry.orEmpty(),
                        modifier = Modifier.padding(EvolvTheme.spacing.bee),
                        style = EvolvTheme.typography.paragraph.xSmall.regular
                    )
                    // remember keeps the same interaction source across recompositions, so the
                    // ripple state survives them.
                    val interactionSource1 = remember { MutableInteractionSource() }
                    // The unbounded 20dp ripple spreads beyond the 16dp icon, but the clickable
                    // area stays the 16dp size.
                    Icon(
                        painter = painterResource(R.drawable.ic_more),
                        contentDescription = stringResource(R.string.delete),
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(
                                interactionSource = interactionSource1,
                                indication = ripple(bounded = false, radius = 20.dp),
                                onClick = onOpenDeleteDialog
                            ),
                        tint = EvolvTheme.colors.content.accent.default

                    )
                }
                // Together with the inner row's 10dp end padding, this keeps the icon 20dp from
                // the right border.
                Spacer(Modifier.width(10.dp))
            }
        }
    }
    // This Spacer sits outside the Column, so it adds 4dp after the component in whatever layout
    // the caller places it.
    Spacer(Modifier.height(4.dp))
}
