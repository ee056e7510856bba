/*
 * Draws one selectable provider row for the earn-points screen: a radio button, the provider logo,
 * its name, a tappable membership link with a chevron, and a points message underneath. Selection
 * is not held here. The radio reports the provider's id through onSelectChange, and the caller
 * passes the new state back in through isSelected. An extension below picks a fallback membership
 * label when the provider supplies none.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.R
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.feature.coupons.presentation.data.UiProvidersItem
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.lightNeutral4
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.orange

/**
 * isEnabled governs only the radio button. The membership row calls onGoTOProviderScreen whether
 * or not isEnabled is true.
 */
@Composable
fun ProviderComponent(
    provider: UiProvidersItem,
    isSelected: Boolean,
    isEnabled: Boolean,
    onGoTOProviderScreen: () -> Unit,
    onSelectChange: (Int) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(EvolvTheme.spacing.bird))

            // Both disabled colours and the unselected colour are lightNeutral4. A disabled radio
            // therefore looks unselected even when isSelected is true, and only an enabled,
            // selected radio shows orange.
            RadioButton(
                selected = isSelected,
                onClick = { onSelectChange(provider.providerId) },
                enabled = isEnabled,
                colors = RadioButtonDefaults.colors(
                    selectedColor = orange,
                    unselectedColor = lightNeutral4,
                    disabledSelectedColor = lightNeutral4,
                    disabledUnselectedColor = lightNeutral4
                )
            )

            // Arguments are positional: the logo, then the error drawable, then the placeholder,
            // both from core ui R. Both drawables are plain resource ids, so swapping those two
            // lines would still compile but show the wrong image.
            FendevikRemoteImage(
                Modifier
                    .size(30.dp)
                    .clip(EvolvTheme.shapes.mars),
                provider.logo,
                R.drawable.ic_image_error,
                R.drawable.ic_image_placeholder,
                ContentScale.Fit,
            )

            Spacer(modifier = Modifier.width(EvolvTheme.spacing.bird))

            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = provider.providerName,
                        color = EvolvTheme.colors.content.primary.default,
                        style = EvolvTheme.typography.paragraph.xSmall.emphasized,
                    )

                    // Only this inner row is clickable, so tapping the name, logo or points text
                    // does nothing. Selection goes through the radio button alone.
                    Row(
                        modifier = Modifier
                            .clickable(onClick = onGoTOProviderScreen),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The provider's own defaultMemberships wins unless it is null or blank.
                        // For example, a value of "  " falls through to displayMembershipText(),
                        // which for providerId 3 gives lbl_add_id.
                        Text(
                            text = provider.defaultMemberships.takeIf { !it.isNullOrBlank() }
                                ?: provider.displayMembershipText(),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = EvolvTheme.colors.content.tertiary.default,
                            textAlign = TextAlign.Center,
                            style = EvolvTheme.typography.paragraph.xSmall.regular,
                        )

                        // The feature's R is written out in full because the imported R refers to
                        // core ui resources.
                        FendevikImage(
                            modifier = Modifier.padding(
                                start = EvolvTheme.spacing.bee
                            ), imageRes = net.fendevik.feature.coupons.R.drawable.chevronforward
                        )

                        // The trailing 18.dp gap keeps the chevron clear of the row's end edge.
                        Spacer(modifier = Modifier.width(18.dp))
                    }
                }

                Text(
                    text = provider.pointsMsg,
                    modifier = Modifier.padding(
                        top = EvolvTheme.spacing.bee
                    ),
                    color = EvolvTheme.colors.content.primary.default,
                    style = EvolvTheme.typography.paragraph.xSmall.regular,
                )
            }
        }
    }
}

/**
 * This is composable only because stringResource reads resources from the composition, so it can
 * be called just from composable code such as ProviderComponent.
 */
@Composable
fun UiProvidersItem.displayMembershipText(): String {
    // Provider 3 asks for an ID, all others for a number
    val textId = if (providerId == 3) {
        net.fendevik.feature.coupons.R.string.lbl_add_id
    } else {
        net.fendevik.feature.coupons.R.string.lbl_add_number
    }
    return stringResource(textId)
}
