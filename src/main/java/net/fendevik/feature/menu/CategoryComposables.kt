/*
 * Shows category names in a bottom sheet and reports which one is tapped. CategoryBottomSheet
 * makes one CategoryItem row per entry. Each row gets a lambda that calls onCategorySelected with
 * that entry's position and then onDismiss. CategoryItem only draws the row and forwards the
 * click.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

/**
 * Draws nothing while visible is false, so showing and hiding is up to the caller. An empty
 * categoryList opens a sheet with no rows.
 */
@Composable
fun CategoryBottomSheet(
    visible: Boolean,
    onDismiss: (() -> Unit)? = null,
    categoryList: List<String>,
    onCategorySelected: (index: Int) -> Unit
) {
    if (visible) {
        // skipPartiallyExpanded opens the sheet at full height instead of stopping halfway.
        FendevikBottomSheet(
            containerColor = EvolvTheme.colors.bg.primary.default,
            onDismissRequest = onDismiss,
            showHandle = true,
            skipPartiallyExpanded = true,
            contentPadding = PaddingValues(
                start = EvolvTheme.spacing.cat,
                end = EvolvTheme.spacing.cat,
                bottom = EvolvTheme.spacing.horse
            ),
            verticalArrangement = Arrangement.Center
        ) {
            // The selection is reported before dismissal; when onDismiss is null, only
            // onCategorySelected runs.
            categoryList.forEachIndexed { i, categoryName ->
                CategoryItem(
                    categoryName = categoryName,
                    index = i,
                    onCategoryItemSelected = {
                        onCategorySelected(i)
                        onDismiss?.invoke()
                    }
                )
            }
        }
    }
}

// Stateless CategoryItem that receives all necessary props and the specific lambda
@Composable
fun CategoryItem(
    categoryName: String,
    index: Int,
    onCategoryItemSelected: () -> Unit,
) {
    // clickable comes after padding, so the click area lies inside the row's outer padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(EvolvTheme.spacing.bee)
            .clickable(onClick = onCategoryItemSelected), // Use the passed lambda
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only this child is weighted, so the name takes the width left after the index is
        // measured.
        Text(
            text = categoryName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = EvolvTheme.spacing.bee)
                .weight(5f),
            color = EvolvTheme.colors.content.primary.default,
            textAlign = TextAlign.Start,
            style = EvolvTheme.typography.paragraph.medium.regular,
        )
        // Shows the zero-based position, so the first category shows 0.
        Text(
            text = index.toString(),
            color = EvolvTheme.colors.content.tertiary.default,
            textAlign = TextAlign.Start,
            style = EvolvTheme.typography.paragraph.medium.regular,
        )
    }
}
