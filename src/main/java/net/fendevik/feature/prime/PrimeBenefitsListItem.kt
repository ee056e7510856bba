/*
 * Renders one benefit entry from a ListItem and keeps no state of its own. A 40 dp circular image
 * sits beside a title and subtitle. Highlighted items add a second row of overlapping 32 dp logo
 * circles, closed by a "+N" count pill. Remote images load through Coil and fall back to bundled
 * placeholder drawables.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.prime.R

@Composable
fun PrimeBenefitsListItem(
    primeBenefit: ListItem,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Placeholder and error use the same drawable, so the circle looks identical while
            // loading and after a failed load.
            AsyncImage(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                model = primeBenefit.imageUrl,
                contentDescription = null,
                placeholder = painterResource(R.drawable.ic_prime_benefit_placeholder),
                error = painterResource(R.drawable.ic_prime_benefit_placeholder)
            )

            // The 8 dp start padding puts the text at 48 dp from the row's edge (40 dp image plus
            // 8 dp).
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title and subtitle share one type style and differ only in colour, navy over
                // blue.
                Text(
                    text = primeBenefit.title,
                    style = EvolvTheme.typography.label.small,
                    color = PrimeColors.navy,

                    )
                Text(
                    text = primeBenefit.subtitle,
                    style = EvolvTheme.typography.label.small,
                    color = PrimeColors.blue
                )
            }
        }
        // This if has no braces, so it guards just the logo Row below; items that are not
        // highlighted end after the text row.
        if (primeBenefit.isHighlighted)
            Row(
                modifier = Modifier.padding(top = 8.dp, bottom = 6.dp),
                // Negative spacing makes the logos overlap
                horizontalArrangement = Arrangement.spacedBy(-9.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The spacer indents the logos under the text. The negative spacing also applies
                // between the spacer and the first logo, so that logo starts at 56 − 9 = 47 dp,
                // about level with the text at 48 dp.
                Spacer(modifier = Modifier.width(56.dp))
                // Each logo is 32 dp wide and overlaps its neighbour by 9 dp, so each one starts
                // 23 dp after the previous. Row draws its children in order, so later logos cover
                // the right edge of earlier ones.
                primeBenefit.logos.forEach {
                    // The white fill and border give every logo a white ring, which keeps the
                    // overlapping edges apart.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(Color.White)
                            .border(
                                1.dp, Color.White, shape = CircleShape,
                            ), contentAlignment = Alignment.Center
                    ) {
                        // fillMaxSize stretches the image to the whole 32 dp box, and the parent's
                        // circular clip trims it to a circle.
                        AsyncImage(
                            modifier = Modifier.fillMaxSize(),
                            model = it.logoUrl,
                            contentDescription = null,
                            placeholder = painterResource(R.drawable.item_placeholder)
                        )

                    }
                }
                // The pill shows only when there is at least one logo. Its number is extraCount as
                // given, not derived from logos.size, so an extraCount of 0 reads "+0".
                if (primeBenefit.logos.isNotEmpty())
                    // The height is fixed at 32 dp to match the logos, while the width follows the
                    // text. A count such as "+12" therefore widens the pill instead of wrapping.
                    Box(
                        modifier = Modifier
                            .height(32.dp)
                            .clip(CircleShape)

                            .background(Color.Gray)
                            .border(
                                1.dp, Color.White, shape = CircleShape,
                            ), contentAlignment = Alignment.Center
                    ) {
                        // fillMaxHeight together with the centred arrangement places the count in
                        // the vertical middle of the 32 dp pill.
                        Column(
                            Modifier
                                .fillMaxHeight()
                                .background(PrimeColors.white),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "+${primeBenefit.extraCount}",
                                modifier = Modifier.padding(horizontal = 8.dp),
                                style = EvolvTheme.typography.paragraph.xSmall.emphasized,
                                color = PrimeColors.blue

                            )
                        }
                    }

            }

    }

}
