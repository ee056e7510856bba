/*
 * Supplies the content drawn behind a cart item during swipe-to-delete. It is a Row that fills the
 * available space in the theme's negative surface colour. A trash icon and the remove label are
 * pushed to the end edge and kept 24 dp from it. The lambda's RowScope receiver means a caller
 * must invoke it from a row-scoped slot.
 */
package net.fendevik.feature.order.cart.presentation.ui.components.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.order.R

// Background shown behind a cart item while it is swiped to be removed
internal val deleteActionContent: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(EvolvTheme.colors.surface.negative.default)
            .padding(end = 24.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and the label use the same primary background tint, so they read as a single
        // action on the coloured strip.
        Icon(
            painter = painterResource(R.drawable.ic_trash),
            contentDescription = "Delete Icon",
            tint = EvolvTheme.colors.bg.primary.default
        )

        // Puts a horizontal gap, given as 2.5f, between the icon and the label.
        2.5f.widthSpacer(Modifier)

        // The label text comes from the remove string resource, so its wording follows the app's
        // localisation.
        Text(
            text = stringResource(R.string.remove),
            color = EvolvTheme.colors.bg.primary.default,
            style = EvolvTheme.typography.label.large
        )
    }
}
