/*
 * Hosts an activity's screen. Invoking the instance fills all available space with a Column and
 * calls the activity's Content composable inside it, so whatever Content emits stacks from the
 * top, aligned to the start edge.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.fendevik.core.ui.activities.FendevikActivity

class FendevikActivityContent(private val activity: FendevikActivity) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            activity.Content()
        }
    }
}
