/*
 * Creates a CameraPositionState that survives recomposition and saved-state restoration through
 * CameraPositionState.Saver, running init only when a fresh state is built.
 */
package net.fendevik.core.location.presentation.ui.huaweiMapScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberHuaweiCameraPosition(
    key: String? = null,
    init: CameraPositionState.() -> Unit = {},
): CameraPositionState = rememberSaveable(
    saver = CameraPositionState.Saver,
    key = key
) {
    CameraPositionState().apply(init)
}
