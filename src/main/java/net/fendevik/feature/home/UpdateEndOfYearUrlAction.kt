package net.fendevik.feature.home

import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.common.extensions.isNotNull

class UpdateEndOfYearUrlAction(
    private val viewModel: HomeViewModel5,
) {
    suspend operator fun invoke(token: JwtTokenLocal?) {
        // update retries this lambda if the state changes concurrently, so the copy is applied
        // atomically.
        viewModel.mutableUiState.update {
            viewModel.getNetworkConfig()::class.java
            it.copy(
                showEndOfYearWebView = token.isNotNull(),
                endOfYearUrl = "https://end-of-year.example?token=${token?.jwtToken}",
            )
        }
    }
}
