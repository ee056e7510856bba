/*
 * Shows a category's remote icon inside a column as a fixed 96 by 128 dp image clipped to the
 * theme's neptune shape. Fit scaling keeps the whole picture inside that box, so an icon with a
 * different aspect ratio leaves empty space rather than being cropped.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

internal class PromotionalBannerImageContent(private val category: UiCategory) {
    @Composable
    fun ColumnScope.Content() {
        FendevikRemoteImage(
            modifier =
                Modifier
                    .size(width = 96.dp, height = 128.dp)
                    .clip(EvolvTheme.shapes.neptune),
            imageUrl = category.iconUrl,
            scale = ContentScale.Fit,
        )
    }
}
