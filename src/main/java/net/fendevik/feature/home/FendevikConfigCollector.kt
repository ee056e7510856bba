/*
 * Requests the config for the given coordinates, suspending until the flow completes and ignoring
 * every emitted value.
 */
package net.fendevik.feature.home

class FendevikConfigCollector(
    private val viewModel: HomeViewModel,
    private val latitude: Double,
    private val longitude: Double
) {
    suspend operator fun invoke() {

        viewModel.locationRepositoryManager
            .getFendevikConfig(latitude, longitude)
            .collect { }

    }
}
