/*
 * Draws a rounded, bordered promo card as a row, with a text column at the start and a
 * caller-supplied image at the end. The column stacks the title, the message and a small peach
 * pill that holds the button text and a tinted arrow. Only the pill reacts to taps, so tapping the
 * title or the image does nothing. The caller sets the image's size and placement through
 * imageModifier, while the card chooses its colours and text styles itself.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * imageModifier is applied only to the trailing image, and onClick fires only from the pill, not
 * from the whole card.
 */
@Composable
fun PrimeComponent(
    title: String,
    massage: String,
    buttonText: String,
    componentImage: Painter,
    imageModifier: Modifier,
    onClick: () -> Unit,
) {
    // The border is drawn before the clip with the same 8dp shape, so the outline and the clipped
    // children, including an image that reaches the edge, share one corner radius; SpaceBetween
    // pushes the image to the end edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = .5.dp,
                color = PrimeColors.pink,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp padding applies only to the text column, so the image is not inset by it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = title,
                color = PrimeColors.navy,
                style = EvolvTheme.typography.label.large
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = massage,
                color = PrimeColors.navy,
                style = EvolvTheme.typography.paragraph.xSmall.regular
            )
            Spacer(modifier = Modifier.height(8.dp))

            // Order matters: background and clip come before clickable, so the tap ripple stays
            // inside the 6dp rounded shape, and padding comes after clickable, so the 11dp by 8dp
            // inset counts as part of the touch area.
            Row(
                modifier = Modifier
                    .background(
                        color = PrimeColors.peach,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .clip(RoundedCornerShape(6.dp))
                    .clickable {
                        onClick.invoke()
                    }
                    .padding(horizontal = 11.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = buttonText, color = PrimeColors.red,
                    style = EvolvTheme.typography.paragraph.xSmall.regular
                )
                Image(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(PrimeColors.red)
                )
            }
        }

        // ContentScale.Fit keeps the painter's aspect ratio within whatever bounds imageModifier
        // sets, leaving empty space rather than cropping.
        Image(
            painter = componentImage,
            contentDescription = "",
            modifier = imageModifier,
            contentScale = ContentScale.Fit
        )
    }
}
