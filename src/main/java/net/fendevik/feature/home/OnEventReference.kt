package net.fendevik.feature.home

// Forwards home screen events to the view model
private class OnEventReference(private val viewModel: HomeViewModel4) : (HomeEvent) -> Unit {
    /**
     * Each event goes straight to handleEvent, with no filtering or buffering.
     */
    override fun invoke(event: HomeEvent) {
        viewModel.handleEvent(event)
    }
}
