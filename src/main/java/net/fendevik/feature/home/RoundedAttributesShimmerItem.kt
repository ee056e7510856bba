/*
 * Draws a loading placeholder in the shape of a rounded attributes item. It is a shimmering 64dp
 * image block above a short shimmering text bar, using the theme's shape and spacing.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer

object RoundedAttributesShimmerItem {
    @Composable
    fun LazyItemScope.renderItem() {
        // The 64dp column width matches the image size, so the text bar below can never be wider
        // than the image.
        Column(
            modifier = Modifier.width(64.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The clip comes before shimmer, so the shimmer is drawn only inside the theme's sun
            // shape.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(EvolvTheme.shapes.sun)
                    .shimmer()
            )
            Spacer(Modifier.height(EvolvTheme.spacing.butterfly))
            // Padding comes before fillMaxWidth, so the shimmer covers 64 − 2×4 = 56dp, centred
            // under the image.
            Box(
                Modifier
                    .height(14.dp)
                    .padding(horizontal = 4.dp)
                    .fillMaxWidth()
                    .shimmer()
            )
        }
    }
}
