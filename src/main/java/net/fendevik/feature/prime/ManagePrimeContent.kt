/*
 * Renders the subscription management screen: a heading, a card describing the recurring plan, and
 * a tappable card whose click asks the owner to show the cancel-subscription sheet. The class only
 * holds the click callback and the plan data. All layout happens in renderContent, which must be
 * called from a composable.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.prime.presentation.data.subscription.activedetails.UiRecurring

class ManagePrimeContent(
    private val onClick: (ToggleCancelSubscriptionSheetVisibility) -> Unit,
    private val recurring: UiRecurring?,
) {

    /**
     * Content sits inside innerPadding, so a scaffold's bars do not cover it, on the secondary
     * background filling the whole area.
     */
    @Composable
    fun renderContent(innerPadding: PaddingValues) {
        Box(
            Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(EvolvTheme.colors.bg.secondary.default),
            contentAlignment = Alignment.TopStart,
        ) {
            // Children stack from the top with fixed theme gaps between them rather than being
            // spread over the height.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = EvolvTheme.spacing.cat,
                        vertical = EvolvTheme.spacing.frog,
                    ),
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = stringResource(R.string.lbl_subscription_management),
                    style = EvolvTheme.typography.heading.xSmall,
                )
                Spacer(modifier = Modifier.height(EvolvTheme.spacing.cat))
                Card(
                    shape = EvolvTheme.shapes.jupiter,
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = EvolvTheme.colors.content.primary.invert,
                    )
                ) {
                    // The nullable plan is passed through unchanged; RecurringCardContent decides
                    // how a missing plan looks.
                    RecurringCardContent(recurring = recurring)
                }
                Spacer(modifier = Modifier.height(EvolvTheme.spacing.cat))
                // This card has the same shape and colours as the plan card so both read as one
                // group; only this card reacts to taps.
                Card(
                    shape = EvolvTheme.shapes.jupiter,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Always sends true, so this card only ever requests that the sheet be
                            // shown, never hidden.
                            onClick(ToggleCancelSubscriptionSheetVisibility(true))
                        },
                    colors = CardDefaults.cardColors(
                        containerColor = EvolvTheme.colors.content.primary.invert,
                    ),
                    content = CancelSubscriptionCardLambda.instance,
                )
            }
        }
    }
}
