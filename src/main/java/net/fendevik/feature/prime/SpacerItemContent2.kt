/*
 * Adds a fixed 60dp vertical gap as a lazy-list item; the object holds no state, so one instance
 * serves every caller.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemContent2 {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(60.dp))
    }
}
