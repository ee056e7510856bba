/*
 * Suspends until the given modal bottom sheet finishes its show animation.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.material.ModalBottomSheetState

private class CheckoutSheetShowEffect(private val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.show()
    }
}
