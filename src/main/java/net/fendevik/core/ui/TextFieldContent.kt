/*
 * Renders a single-line text field on BasicTextField, wrapped in the filled Material decoration
 * from TextFieldDecorator. Unlike OutlinedBasicTextFieldContent, it applies no length limit and
 * takes no label, error flag or maxLines. It passes onValueChange straight through, so every edit
 * reaches the caller. Text is not stored here: value comes from the caller, and a change shows
 * only once the caller feeds back the new string.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign

/**
 * Every setting is a private val fixed at construction, so changing any of them means building a
 * new instance.
 */
class TextFieldContent(
    private val textStyle: TextStyle,
    private val textAlign: TextAlign,
    private val colors: TextFieldColors,
    private val enabled: Boolean,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val placeholder: @Composable (() -> Unit)?,
    private val prefix: @Composable (() -> Unit)?,
    private val suffix: @Composable (() -> Unit)?,
    private val shape: Shape,
    private val contentPadding: PaddingValues
) {
    @Composable
    fun renderContent() {
        // copy overrides any alignment in textStyle with textAlign.
        val mergedTextStyle = textStyle.copy(textAlign = textAlign)
        val cursorColor = SolidColor(colors.cursorColor)

        // readOnly follows enabled, so a disabled field can't be edited either. singleLine is
        // fixed to true to match TextFieldDecorator, which always decorates as single-line.
        BasicTextField(
            value = value,
            enabled = enabled,
            onValueChange = onValueChange,
            visualTransformation = visualTransformation,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            cursorBrush = cursorColor,
            modifier = modifier,
            readOnly = !enabled,
            singleLine = true,
            decorationBox = { innerTextField ->
                TextFieldDecorator(
                    value = value,
                    enabled = enabled,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    placeholder = placeholder,
                    prefix = prefix,
                    suffix = suffix,
                    shape = shape,
                    colors = colors,
                    contentPadding = contentPadding
                ).invoke(innerTextField)
            },
        )
    }
}
