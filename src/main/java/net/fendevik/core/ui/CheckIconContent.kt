package net.fendevik.core.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Animated-visibility content for the check mark of the rounded-corner checkbox.
 */
internal fun CheckIconContent(tint: Color): @Composable AnimatedVisibilityScope.() -> Unit =
    {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            tint = tint
        )
    }
