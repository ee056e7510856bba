/*
 * Holds a lazy-list item lambda that shows the empty-filter message resource centered in a padded
 * box, in the theme's primary content color and regular medium paragraph style.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal object EmptyFilterMessage {
    /**
     * Because this is a stored lambda value, callers can hand the same composable to a lazy list
     * as an item without wrapping it.
     */
    val footerActionLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().padding(26.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.msg_empty_filter_list),
                color = EvolvTheme.colors.content.primary.default,
                textAlign = TextAlign.Center,
                style = EvolvTheme.typography.paragraph.medium.regular,
            )
        }
    }
}
