/*
 * Builds the content lambda for a grocery category card: a clickable column, sized by a Dp state,
 * with the category image above its name. The function returns a ColumnScope lambda instead of
 * drawing directly, so the caller decides which card hosts it. Reading size.value inside the
 * lambda ties recomposition to that state. Image and label split the height three to one through
 * their weights.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage

/**
 * Card content of a grocery category item: the category image above its name.
 */
internal fun groceryCategoryItemCardContent(
    onClick: () -> Unit,
    size: State<Dp>,
    imageUrl: String,
    label: String,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .size(size.value)
            .wrapContentHeight()
            .background(Color.Companion.Transparent)
            .clickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weight 3f gives the image three quarters of the column height. FillBounds stretches it
        // to that slot, so its aspect ratio is not kept, and it is clipped to the neptune shape.
        FendevikRemoteImage(
            modifier = Modifier
                .weight(3f)
                .fillMaxSize()
                .clip(EvolvTheme.shapes.neptune),
            imageUrl = imageUrl,
            scale = ContentScale.Companion.FillBounds,
        )
        // Gets the remaining quarter of the height. Padding applied inside that weighted slot
        // shrinks the text area, and text longer than two lines ends in an ellipsis.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = EvolvTheme.spacing.butterfly,
                    vertical = EvolvTheme.spacing.bee,
                )
                .fillMaxSize(),
            text = label,
            textAlign = TextAlign.Companion.Center,
            overflow = TextOverflow.Companion.Ellipsis,
            maxLines = 2,
            style = EvolvTheme.typography.label.xSmall,
        )
    }
}
