/*
 * Holds labelled flag options, the current flag and a select callback. When invoked inside a
 * column, it emits one FlagValueDropdownMenuItem per option, and all of them share the same
 * current flag and callback.
 */
package net.fendevik.core.flagvent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class FlagValueDropDownContent(
    val items: List<Pair<FlagventBase, String>>,
    val selected: FeatureFlagUi,
    val onSelect: (FlagventBase?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        items.forEach {
            FlagValueDropdownMenuItem(
                flag = selected,
                option = it.first,
                label = it.second,
                onSelect = onSelect
            )
        }
    }
}
