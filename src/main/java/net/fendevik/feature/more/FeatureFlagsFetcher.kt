package net.fendevik.feature.more

/**
 * Fetches the remote feature flags through the view model's feature-flags store.
 */
internal class FeatureFlagsFetcher(private val viewModel: MoreViewModel) {
    suspend fun fetch() {
        // Suspends until the fetch finishes; any thrown exception reaches the caller.
        viewModel.fendevikFeatureFlags.fetchRemoteFlags()
    }
}
