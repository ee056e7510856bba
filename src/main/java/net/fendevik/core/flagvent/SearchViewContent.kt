/*
 * Draws the clear button of a search field: a small cancel icon that fades in while the query has
 * non-whitespace text and, when tapped, hands an empty string to the caller's onClear.
 */
package net.fendevik.core.flagvent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.R

class SearchViewContent(
    private val onClear: (String) -> Unit,
    private val query: String
) {
    @Composable
    fun Content() {
        // isNotBlank also keeps the icon hidden for a query of only spaces, such as "  ".
        AnimatedVisibility(
            visible = query.isNotBlank(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Icon(painterResource(R.drawable.ic_cancel),
                null,
                Modifier
                    .size(EvolvTheme.iconSizes.rabbit)
                    .clip(EvolvTheme.shapes.sun)
                    .clickable {
                        // The caller owns the query state, so clearing is done by reporting an
                        // empty string rather than changing anything here.
                        onClear.invoke("")
                    },
                EvolvTheme.colors.content.secondary.default
            )
        }
    }
}
