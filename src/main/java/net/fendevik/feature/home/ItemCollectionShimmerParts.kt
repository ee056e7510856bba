package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer

/** The collection's name row: a shimmer bar while it loads, nothing when empty or failed. */
@Composable
fun UiCollectionName(isLoading: Boolean, isEmpty: Boolean, isLoadingError: Boolean) {
    if (isLoading && !isEmpty && !isLoadingError) {
        Box(
            modifier = Modifier
                .padding(horizontal = EvolvTheme.spacing.cat, vertical = EvolvTheme.spacing.frog)
                .fillMaxWidth(0.5f)
                .height(20.dp)
                .shimmer(),
        )
    }
}

/** A dish row while the list loads: the image and two text lines as shimmer blocks. */
@Composable
fun DishMenuShimmer() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = EvolvTheme.spacing.cat),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.turtle),
    ) {
        Box(modifier = Modifier.size(80.dp).shimmer())
        Column(verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)) {
            Box(modifier = Modifier.fillMaxWidth(0.7f).height(16.dp).shimmer())
            Box(modifier = Modifier.fillMaxWidth(0.4f).height(16.dp).shimmer())
        }
    }
}

/** A thin line between list rows. */
@Composable
fun DividerView() {
    HorizontalDivider(modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat))
}
