/*
 * Lays out bottom-sheet content as a full-width column. The padding, arrangement and content slot
 * are stored until the instance is invoked inside a parent ColumnScope, which then places a nested
 * Column with its children centred horizontally.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class BottomSheetContent(
    private val contentPadding: PaddingValues,
    private val verticalArrangement: Arrangement.Vertical,
    private val content: @Composable ColumnScope.() -> Unit
) {

    @Composable
    operator fun ColumnScope.invoke() {

        // The navigation-bar inset is added before contentPadding, so the caller's padding sits
        // inside the area kept clear of the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(contentPadding),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }

}
