/*
 * Shows the all-restaurants heading above FilterTags in one Column, spaced by the theme's frog
 * gap. Selection is not held here: the caller supplies selectedTagId and handles
 * onFilterTagClicked.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun RestaurantsFilter(
    modifier: Modifier = Modifier,
    filterTags: List<FilterTag>,
    selectedTagId: Int,
    onFilterTagClicked: (FilterTag) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the heading gets the horizontal cat padding. The Column adds none, so the tags'
        // edge spacing is up to FilterTags.
        Text(
            text = stringResource(R.string.lbl_all_restaurants),
            modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat),
            color = EvolvTheme.colors.content.primary.default,
            style = EvolvTheme.typography.heading.small
        )
        FilterTags(
            selectedItemId = selectedTagId,
            filterTags = filterTags,
            onClicked = onFilterTagClicked
        )
    }
}
