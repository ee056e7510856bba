/*
 * Feeds each stored JWT token into the view model; collectLatest abandons unfinished handling when
 * a newer token arrives.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.collectLatest
import net.fendevik.core.common.extensions.catchError

class JwtTokenCollector(
    private val viewModel: GroceryDetailsViewModel
) {
    suspend operator fun invoke() {
        viewModel.localUserSource.getJwtToken().catchError(ErrorFlowLambda()).collectLatest(UpdateJwtStateLambda(viewModel))
    }
}
