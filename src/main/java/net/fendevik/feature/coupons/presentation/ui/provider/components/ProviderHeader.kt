/*
 * Builds a 120dp provider card whose background and icon colours and label text all come from the
 * given ProviderType. A label that includes the count sits on the left, the remote image on the
 * right, and a tinted decorative icon in the bottom-right corner. Because these values are read
 * from providerType, the same composable draws the card for every type.
 */
package net.fendevik.feature.coupons.presentation.ui.provider.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.presentation.data.provider.ProviderType

/**
 * imageUrl is passed unchanged to FendevikRemoteImage, and count is used only as the label's
 * format argument.
 */
@Composable
internal fun ProviderHeader(
    modifier: Modifier = Modifier,
    imageUrl: String,
    count: Int,
    providerType: ProviderType
) {
    // Box stacks its children, so the Row and the Image overlap. Clip comes before background so
    // the fill follows the venus shape, and the fixed 120dp height bounds both children.
    Box(
        modifier = modifier
            .clip(EvolvTheme.shapes.venus)
            .background(providerType.color)
            .height(120.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween pushes the text to the start and the 70dp image to the end, with the same
        // cat spacing on all four sides.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = EvolvTheme.spacing.cat,
                    vertical = EvolvTheme.spacing.cat
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // stringResource formats the type's label resource with count as its argument, so a
            // count of 3 fills the string's placeholder with 3.
            Text(
                text = stringResource(id = providerType.label, count)
            )
            FendevikRemoteImage(Modifier.size(70.dp), imageUrl)
        }

        // The Image is drawn after the Row, so it paints over it. contentDescription null marks it
        // as decorative for accessibility, and the tint recolours the drawable to the type's
        // iconColor. Padding only the end edge keeps it against the bottom edge of the card.
        Image(
            painter = painterResource(R.drawable.ic_provider_bc),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = EvolvTheme.spacing.elephant),
            colorFilter = ColorFilter.tint(providerType.iconColor)
        )
    }
}
