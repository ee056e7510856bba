package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.AddDriverTipState

/**
 * The add-tip request's stages, as collectAddDriverTip chains them: loading, error, added. Each
 * stage replaces the whole state.
 */
internal fun OrderDetailsViewModel.addDriverTipOnStart() {
    addDriverTipState.value = AddDriverTipState(isLoading = true)
}

/**
 * A failed tip clears the selection; a null message is shown as "Unknown Error".
 */
internal fun OrderDetailsViewModel.addDriverTipOnError(error: FendevikError) {
    setSelectedDriverTip(null)
    addDriverTipState.value = AddDriverTipState(error = error.message ?: "Unknown Error")
}

internal fun OrderDetailsViewModel.addDriverTipCollector(addTipResponse: Unit) {
    addDriverTipState.value = AddDriverTipState(isDriverTipAdded = true)
}
