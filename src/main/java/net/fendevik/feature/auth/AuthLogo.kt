/*
 * Draws the auth screen logo at a fixed 124 dp width below the status bar, choosing between two
 * vector drawables by the isNewDesign flag.
 */
package net.fendevik.feature.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
internal fun FendevikLogo(isNewDesign: Boolean) {
    // The status bar inset is applied before the theme's top padding, so that padding sits below
    // the inset. With contentDescription null, accessibility services skip the image.
    Image(
        modifier = Modifier
            .width(124.dp)
            .statusBarsPadding()
            .padding(top = EvolvTheme.spacing.cow),
        imageVector = if (isNewDesign) {
            ImageVector.vectorResource(net.fendevik.core.ui.R.drawable.ic_fendevik_new_logo)
        } else {
            ImageVector.vectorResource(net.fendevik.core.navigation.R.drawable.fendevik_logo_red)
        },
        contentDescription = null,
    )
}
