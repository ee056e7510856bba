/*
 * Holds a composable lambda that shows an indeterminate red circular progress indicator, centered
 * in a box filling all available space.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A [CircularProgressIndicator] centered in a box that fills the available space.
 */
internal val LoadingIndicatorLambda: @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // No progress value is passed, so the indicator spins indefinitely.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = PrimeColors.red,
        )
    }
}
