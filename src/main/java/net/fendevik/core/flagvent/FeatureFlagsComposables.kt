/*
 * Lays out the feature-flag screen body: a top gap, then a lazy list with one card per flag
 * followed by a save button. Each card gets a handler built from the screen's event callback, and
 * the save item gets the callback itself.
 */
package net.fendevik.core.flagvent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun FeatureFlagsList(
    flags: List<FeatureFlagUi>,
    onEvent: (FeatureFlagsEvent) -> Unit
) {
    Spacer(modifier = Modifier.height(EvolvTheme.spacing.frog))
    LazyColumn {
        addFlagItems(flags, onEvent)
    }
}

@Composable
fun FeatureFlagItemView(flag: FeatureFlagUi, onEvent: (FlagventBase) -> Unit) {
    // This uses plain remember, so the dialog flag resets when a scrolled-off card leaves
    // composition.
    val showEditDialog = remember { mutableStateOf(false) }
    Card(
        colors = CardDefaults.cardColors(
            containerColor = EvolvTheme.colors.bg.secondary.default
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(EvolvTheme.spacing.frog),
        elevation = CardDefaults.cardElevation(defaultElevation = EvolvTheme.spacing.ant)
    ) {
        with(FeatureFlagItemView(showEditDialog, flag, onEvent)) { Content() }
    }
}

fun LazyListScope.addFlagItems(
    flags: List<FeatureFlagUi>,
    onEvent: (FeatureFlagsEvent) -> Unit
) {
    items(
        items = flags,
    ) {
        // Keyed on both the callback and the flag, so the handler is rebuilt only when either
        // changes.
        FeatureFlagItemView(it, remember(onEvent, it) { FlagValueChangeHandler(onEvent, it) })
    }
    // Added after all flags, so the save button is always last and still shows for an empty list.
    item {
        with(SaveButtonItem(onEvent)) { Content() }
    }
}
