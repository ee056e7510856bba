/*
 * Wraps a BasicTextField's inner text slot in the filled Material decoration by passing its
 * settings to TextFieldDefaults.DecorationBox, with single-line layout and the non-error state
 * fixed. TextFieldContent always uses it, and OutlinedBasicTextFieldContent uses it when isFilled
 * is true.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

class TextFieldDecorator(
    private val value: String,
    private val enabled: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val placeholder: @Composable (() -> Unit)?,
    private val prefix: @Composable (() -> Unit)?,
    private val suffix: @Composable (() -> Unit)?,
    private val shape: Shape,
    private val colors: TextFieldColors,
    private val contentPadding: PaddingValues,
    private val label: @Composable (() -> Unit)? = null,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // isError is always false here, so error colours never show. singleLine is always true,
        // even when the BasicTextField it decorates allows several lines. label stays null unless
        // a caller sets it.
        TextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = true,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = false,
            label = label,
            placeholder = placeholder,
            prefix = prefix,
            suffix = suffix,
            shape = shape,
            colors = colors,
            contentPadding = contentPadding
        )
    }
}
