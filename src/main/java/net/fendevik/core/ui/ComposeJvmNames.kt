@file:JvmName("ComposeJvmNames")

package net.fendevik.core.ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

/**
 * Calls from this package's Java files (compiled Compose form) to composables whose JVM names
 * carry a mangled suffix Java cannot spell (ContainerBox-nbWgWpA).
 */
@Composable
fun outlinedContainerBox(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: TextFieldColors,
    shape: Shape,
) {
    OutlinedTextFieldDefaults.ContainerBox(enabled, isError, interactionSource, colors, shape)
}

/**
 * A slot lambda in compiled form (a Java Function2 of Composer and changed flags) used as the
 * composable slot it is.
 */
@Suppress("UNCHECKED_CAST")
fun Function2<*, *, *>.asComposable(): @Composable () -> Unit = this as @Composable () -> Unit
