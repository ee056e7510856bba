/*
 * Opens the modal bottom sheet on each invoke, suspending until show returns.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class OrderShowSheetEffect(private val sheetState: ModalBottomSheetState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
