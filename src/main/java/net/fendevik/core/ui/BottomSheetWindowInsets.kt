/*
 * Provides window insets of zero on all four sides, created anew each time the getter is read
 * during composition.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable

val BottomSheetWindowInsets: WindowInsets
    @Composable
    get() {
        return WindowInsets(
            left = 0,
            top = 0,
            right = 0,
            bottom = 0
        )
    }
