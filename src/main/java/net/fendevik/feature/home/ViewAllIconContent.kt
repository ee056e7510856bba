/*
 * Draws the view-all affordance as a 12 dp forward arrow centred in a box that fills the available
 * space; the ColumnScope receiver means it can only be called inside column content.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Icon

object ViewAllIconContent {
    @Composable
    fun ColumnScope.Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The fixed "View All" description is what accessibility services read, since the icon
            // has no text beside it.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = "View All",
                modifier = Modifier.size(12.dp)
            )
        }
    }
}
