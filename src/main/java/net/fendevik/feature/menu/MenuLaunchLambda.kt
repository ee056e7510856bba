/*
 * Launches the user flow collector and the JWT token collector as two concurrent coroutines in the
 * caller's scope, without waiting for either.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MenuLaunchLambda(private val viewModel: MenuViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { UserFlowCollector(viewModel).collect() }
        scope.launch { JwtTokenCollector(viewModel)() }
    }
}
