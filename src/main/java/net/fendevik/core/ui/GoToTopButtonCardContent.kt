/*
 * Provides a ready-made composable lambda, taking no arguments of its own, that callers pass as a
 * card's column-scoped content slot. It draws a single drawable image whose size comes from the
 * theme's icon sizes.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Card content of the Go-To-Top button: the up-arrow icon centred in the card.
 */
internal val GoToTopButtonCardContent: @Composable ColumnScope.() -> Unit =
    @Composable {
        // Filling the whole card lets the centre alignment place the icon in the card's middle
        // rather than at the column's top-left.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // This image carries a content description, so accessibility services can announce the
            // button.
            Image(
                painter = painterResource(R.drawable.ic_arrow_up),
                contentDescription = "Scroll to Top",
                modifier = Modifier.size(EvolvTheme.iconSizes.rabbit)
            )
        }
    }
