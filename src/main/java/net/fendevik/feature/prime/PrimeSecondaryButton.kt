/*
 * Draws a full-width outlined row that works as a tappable button, with the title on the left and
 * a tinted arrow icon pushed to the right edge by SpaceBetween.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun PrimeSecondaryButton(title: String, onClick: () -> Unit) {
    // The border comes before clip and uses the same 8dp rounded shape, so the stroke and the
    // clickable ripple share the same corners; clip must precede clickable for the ripple to stay
    // inside them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = PrimeColors.pink,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(14.dp),
            color = PrimeColors.navy,
            style = EvolvTheme.typography.label.small,
        )
        // An empty contentDescription marks the arrow as decorative for accessibility; its 14dp
        // top and bottom padding matches the title's padding, which keeps the row's vertical
        // spacing even.
        Image(
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 14.dp, end = 18.dp, bottom = 14.dp)
                .size(24.dp),
            colorFilter = ColorFilter.tint(PrimeColors.blue)
        )
    }
}
