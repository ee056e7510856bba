/*
 * Collects the view model's stored JWT token flow, sending errors to ErrorCollector and each
 * newest token to JwtStateSync.sync.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.collectLatest

import net.fendevik.core.common.extensions.catchError

class JwtTokenCollector(private val viewModel: MenuViewModel) {

    suspend operator fun invoke() {
        return viewModel.localUserSource.getJwtToken()
            .catchError { ErrorCollector()(this, it) }
            .collectLatest(JwtStateSync(viewModel)::sync)
    }
}
