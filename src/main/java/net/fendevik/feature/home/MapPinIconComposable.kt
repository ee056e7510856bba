/*
 * Draws a map pin icon centred in a box that fills all the space it is given. Because it is a
 * ColumnScope extension, it can only be called from inside a Column.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import net.fendevik.core.ui.R

object MapPinIconComposable {
    @Composable
    fun ColumnScope.Content() {
        Box(
            modifier = Modifier.Companion.fillMaxSize(),
            contentAlignment = Alignment.Companion.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_map_pin),
                contentDescription = null
            )
        }
    }
}
