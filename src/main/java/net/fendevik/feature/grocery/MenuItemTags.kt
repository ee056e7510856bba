package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Displays menu item tags in a flow layout.
 *
 * @param menuTags List of tags to display
 */
@Composable
fun MenuItemTags(
    menuTags: List<GroceryTag>,
    calories: Int = 0
) {
    // Full-width box with vertical padding only. Tags sit at the top start.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = EvolvTheme.spacing.cat,
                bottom = EvolvTheme.spacing.frog,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Tags wrap onto new rows once the width is used up, with the same spacing horizontally
        // and vertically.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly),
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly),
        ) {
            // calories defaults to 0 and is passed through with the tags.
            MenuItemTagsContent(calorieCount = calories, badges = menuTags)
        }
    }
}
