/*
 * Suspends until the view model's local user flow emits, then returns that first value, or null if
 * the flow ends empty.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class FirstUserFlowLambda(private val viewModel: GroceryDetailsViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.localUserSource.user.firstOrNull()
}
