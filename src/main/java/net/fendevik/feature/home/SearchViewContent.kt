package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.R

/**
 * Content of the search view: a label followed by the logo icon in a row.
 *
 * The label uses the tertiary content color; the logo (12dp high, 48dp wide)
 * is tinted with [color].
 *
 * @param color The tint applied to the logo icon.
 */
class SearchViewContent(private val color: Color) {

    @Composable
    operator fun invoke() = Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = stringResource(R.string.lbl_search_view),
            style = EvolvTheme.typography.label.medium.copy(
                color = EvolvTheme.colors.content.tertiary.default
            ),
            modifier = Modifier.padding(start = EvolvTheme.spacing.butterfly)
        )

        // A null content description marks the logo as decorative, so accessibility services skip
        // it.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_fendevik_new_logo),
            contentDescription = null,
            tint = color,
            modifier = Modifier
                .height(12.dp)
                .width(48.dp)
                .padding(start = EvolvTheme.spacing.ant)
                .align(Alignment.CenterVertically)
        )
    }
}
