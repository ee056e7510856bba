package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holding the lambda in an object passes the same instance to the list on every composition.
 */
object HomeGroceriesListSingletons {

    // Content of the requirements item in the groceries list
    val requirementsItem: @Composable LazyItemScope.() -> Unit = {
        HomeGroceriesListRequirements()
    }
}
