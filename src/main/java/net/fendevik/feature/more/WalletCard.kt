/*
 * Draws a clickable card with the wallet label, then either a loading animation or a preformatted
 * amount, plus a wallet icon on the right. The caller supplies all the state: visible decides
 * whether anything is drawn, loading picks between the animation and the amount, and onClick runs
 * on a tap anywhere in the inner column. The amount string is shown exactly as given, with no
 * formatting done here.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.loading.LoadingAnimation

@Composable
fun WalletCard(
    modifier: Modifier = Modifier,
    visible: Boolean,
    formattedWalletAmount: String,
    loading: Boolean,
    onClick: () -> Unit
) {
    // Returning before the Card means a hidden card emits no layout at all, so it takes no space
    // in its parent.
    if (!visible) return

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = accentColor
        ),
        elevation = CardDefaults.elevatedCardElevation()
    ) {
        Column(
            modifier = Modifier.clickable(
                onClick = onClick
            ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween together with fillMaxWidth pushes the text column to the left edge and
            // the icon to the right edge, inside 14dp of side padding and 10dp of top and bottom
            // padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 14.dp,
                        vertical = 10.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.wallet),
                        color = EvolvTheme.colors.content.primary.default,
                        style = EvolvTheme.typography.paragraph.small.regular
                    )
                    // While loading, formattedWalletAmount is not read, so the caller can pass any
                    // placeholder string until the value arrives.
                    if (loading) {
                        Box(
                            modifier = Modifier.padding(vertical = 4.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            LoadingAnimation(dotSize = 6.dp)
                        }
                    } else {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            Text(
                                text = formattedWalletAmount,
                                color = EvolvTheme.colors.content.primary.default,
                                style = EvolvTheme.typography.label.large,
                            )
                        }
                    }
                }
                // The null contentDescription marks the icon as decorative for accessibility
                // services. Its own Bottom alignment overrides the row's Top alignment, so the
                // icon sits at the bottom of the row while the text column stays at the top.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_wallet),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Bottom)
                )
            }
            // The weighted spacer takes up any height left over when the caller's modifier gives
            // the card a bounded height, which keeps the content row at the top of the card.
            Spacer(Modifier.weight(1f))
        }
    }
}
