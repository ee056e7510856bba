/*
 * Renders the Prime row, and a tap passes MoreNavigation.Prime to the callback supplied at
 * construction.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.core.ui.R as coreR
import net.fendevik.feature.more.presentation.data.MoreNavigation

class PrimeItem(
    private val onNavigate: (MoreNavigation) -> Unit,
) {

    private fun navigateToPrime(onNavigate: (MoreNavigation) -> Unit) {
        onNavigate(MoreNavigation.Prime)
    }

    @Composable
    fun LazyItemScope.renderItem() {
        // The title comes from this module's strings, but the icon comes from the core UI
        // resources, imported as coreR.
        MoreSideMenuItem(
            title = stringResource(R.string.prime),
            icon = coreR.drawable.ic_fendevik_prime,
            onClick = { navigateToPrime(onNavigate) },
        )
    }
}
