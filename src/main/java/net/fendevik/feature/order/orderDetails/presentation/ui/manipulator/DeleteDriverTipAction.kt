package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

/**
 * An action class responsible for deleting a driver tip through the repository
 * and coordinating the appropriate loader, error handler, and collector.
 */
internal class DeleteDriverTipAction(
    private val viewModel: OrderDetailsViewModel,
    private val driverTipId: String
) {
    /**
     * The loader runs through onStart, before the delete request starts. Success is set once for
     * each value the repository emits.
     */
    internal suspend operator fun invoke() {
        viewModel.orderDetailsRepository
            .deleteDriverTip(driverTipId)
            .onStart { viewModel.deleteDriverTipStart() }
            .catchError { DeleteDriverTipErrorHandler(viewModel).invoke(it) }
            .collect(DeleteDriverTipCollector(viewModel))
    }
}
