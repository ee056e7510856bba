/*
 * Draws a notice that a prime subscription has expired, with a renew action and a close icon.
 * Content measures both labels against the maximum width of the surrounding BoxWithConstraints.
 * When they fit, it lays them side by side in one row; otherwise it stacks them in a column. Both
 * layouts wire the renew label to onRenewClick. The close icon first sets the shared visibleState
 * to false and then calls onCloseClick, so the caller owns that state.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer

import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.extensions.toDp
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

/**
 * visibleState is written here only by the close icon; showing the notice again is left to whoever
 * holds the state.
 */
class PrimeSubscriptionNoticeContent(
    private val onCloseClick: () -> Unit, private val onRenewClick: () -> Unit,
    private val visibleState: MutableState<Boolean>
) {

    @Composable
    fun Content(boxWithConstraints: BoxWithConstraintsScope) {
        // The measurer is remembered across recompositions, but both labels are measured again on
        // every composition, so the layout choice follows width and font changes.
        val textMeasure = rememberTextMeasurer()
        // Both labels share one line only when they fit next to the icons
        val textWidth = EvolvTheme.run {
            // The space for text is the maximum width minus one rabbit icon size and two bee
            // spacings. For example, 360.dp − 24.dp − 2 × 8.dp leaves 320.dp.
            val horizontalGap = boxWithConstraints.maxWidth - iconSizes.rabbit - spacing.bee * 2
            with(LocalDensity.current) {
                // Measured widths come back in pixels and are turned into dp with the current
                // density. The two widths plus one bee gap must not exceed horizontalGap. For
                // example, 150.dp + 90.dp + 8.dp = 248.dp ≤ 320.dp gives true, which selects the
                // single row.
                textMeasure.measure(
                    text = stringResource(R.string.lbl_prime_expired),
                    style = typography.paragraph.small.regular
                ).size.width.toDp() + textMeasure.measure(
                    text = stringResource(R.string.lbl_renew_now),
                    style = typography.paragraph.small.emphasized
                ).size.width.toDp() + spacing.bee <= horizontalGap
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    EvolvTheme.colors.ref.negative._10,
                    shape = EvolvTheme.shapes.venus
                )
                .padding(
                    horizontal = EvolvTheme.spacing.bird,
                    vertical = EvolvTheme.spacing.frog
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the icon and labels all width left after the spacer and close icon.
            // Long labels therefore squeeze or wrap instead of pushing the close icon off screen.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FendevikImage(imageRes = net.fendevik.core.ui.R.drawable.ic_fendevik_prime)
                Spacer(Modifier.width(EvolvTheme.spacing.bee))
                // textWidth holds the fit result, not a width. True takes the row; false falls to
                // the stacked column.
                when (textWidth) {
                    true -> {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.lbl_prime_expired),
                                style = EvolvTheme.typography.paragraph.small.regular,
                                color = EvolvTheme.colors.ref.negative._50
                            )
                            Spacer(Modifier.width(EvolvTheme.spacing.bee))
                            // Only the renew label is clickable, so taps elsewhere on the notice
                            // do nothing.
                            Text(
                                modifier = Modifier.clickable(
                                    onClick = onRenewClick
                                ),
                                text = stringResource(R.string.lbl_renew_now),
                                style = EvolvTheme.typography.paragraph.small.emphasized,
                                color = EvolvTheme.colors.ref.negative._50
                            )
                        }
                    }

                    else -> {
                        // With no spacer between the labels, the renew label sits directly under
                        // the expired label.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.lbl_prime_expired),
                                style = EvolvTheme.typography.paragraph.small.regular,
                                color = EvolvTheme.colors.ref.negative._50
                            )
                            // This lambda calls onRenewClick, so both layouts trigger the same
                            // action.
                            Text(
                                modifier = Modifier.clickable(
                                    onClick = { onRenewClick() }
                                ),
                                text = stringResource(R.string.lbl_renew_now),
                                style = EvolvTheme.typography.paragraph.small.emphasized,
                                color = EvolvTheme.colors.ref.negative._50
                            )
                        }
                    }
                }
            }

            // This spacer keeps a frog-sized gap between the text group and the close icon.
            Spacer(Modifier.width(EvolvTheme.spacing.frog))
            // The click area is the cat icon size. Hiding comes before the callback, so the notice
            // is already marked hidden when onCloseClick runs.
            Icon(
                modifier = Modifier
                    .size(EvolvTheme.iconSizes.cat)
                    .clickable(
                        onClick = {
                            visibleState.value = false
                            onCloseClick()
                        }
                    ),
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "Close",
                tint = EvolvTheme.colors.ref.negative._50
            )
        }
    }
}
