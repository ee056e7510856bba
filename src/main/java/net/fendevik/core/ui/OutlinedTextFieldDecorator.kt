/*
 * Draws the outlined Material decoration around a BasicTextField's inner text slot by forwarding
 * its stored settings to OutlinedTextFieldDefaults.DecorationBox. The container comes from an
 * OutlinedTextFieldContainer built from the same enabled, isError, interactionSource, colors and
 * shape. That way it gets the same state inputs as the rest of the decoration.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

class OutlinedTextFieldDecorator(
    private val value: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val placeholder: @Composable (() -> Unit)?,
    private val prefix: @Composable (() -> Unit)?,
    private val suffix: @Composable (() -> Unit)?,
    private val colors: TextFieldColors,
    private val contentPadding: PaddingValues,
    private val shape: Shape,
    private val label: @Composable (() -> Unit)? = null,
) {
    /**
     * The suppression covers the unchecked cast of the container below.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // value and visualTransformation are passed so the decoration box can tell whether the
        // field is empty, which Material uses to decide between showing the placeholder and
        // floating the label. interactionSource supplies the focus state.
        OutlinedTextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            placeholder = placeholder,
            prefix = prefix,
            suffix = suffix,
            colors = colors,
            contentPadding = contentPadding,
            // The Java container is the compiled form of a composable lambda: (Composer, Int).
            container = OutlinedTextFieldContainer(
                enabled,
                isError,
                interactionSource,
                colors,
                shape
            ) as @Composable () -> Unit
        )
    }
}
