/*
 * Renders an editable text field on BasicTextField that drops any edit longer than maxLength and
 * wraps the text in either a filled or an outlined Material decoration. renderContent merges
 * textAlign into the style and wraps onValueChange in a length filter that is kept across
 * recompositions. It hands the inner text slot to TextFieldDecorator when isFilled is true, or to
 * OutlinedTextFieldDecorator otherwise. The field never stores text itself: value comes from the
 * caller and changes only when the caller's onValueChange updates it.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign

/**
 * Holds every setting for one field. label and isFilled default to null and false, so by default
 * the field gets the outlined decoration with no label.
 */
class OutlinedBasicTextFieldContent(
    private val textStyle: TextStyle,
    private val textAlign: TextAlign,
    private val colors: TextFieldColors,
    private val value: String,
    private val maxLength: Int,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val placeholder: @Composable (() -> Unit)?,
    private val prefix: @Composable (() -> Unit)?,
    private val suffix: @Composable (() -> Unit)?,
    private val contentPadding: PaddingValues,
    private val shape: Shape,
    private val label: @Composable (() -> Unit)? = null,
    private val isFilled: Boolean = false,
) {
    @Composable
    fun renderContent() {
        // copy replaces any alignment already in textStyle, so the textAlign argument always wins.
        val mergedTextStyle = textStyle.copy(textAlign = textAlign)
        val cursorColor = SolidColor(colors.cursorColor)

        // The filter lambda is rebuilt only when maxLength or onValueChange changes. A caller that
        // passes a fresh onValueChange lambda on each recomposition gets a fresh filter each time.
        val limitMaxLength = remember(maxLength, onValueChange) {
            { text: String ->
                filterByMaxLength(maxLength, onValueChange, text)
            }
        }
        // The filled branch passes neither isError nor singleLine to its decorator, because
        // TextFieldDecorator sets both itself. singleLine still reaches BasicTextField in both
        // branches.
        BasicTextField(
            value = value,
            enabled = enabled,
            maxLines = maxLines,
            readOnly = readOnly,
            onValueChange = limitMaxLength,
            visualTransformation = visualTransformation,
            singleLine = singleLine,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            cursorBrush = cursorColor,
            modifier = modifier,
            decorationBox = { innerTextField ->
                // A filled field takes the filled Material decoration, with no outline.
                if (isFilled) TextFieldDecorator(
                    value = value,
                    enabled = enabled,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    placeholder = placeholder,
                    prefix = prefix,
                    suffix = suffix,
                    shape = shape,
                    colors = colors,
                    contentPadding = contentPadding,
                    label = label,
                ).invoke(innerTextField)
                else OutlinedTextFieldDecorator(
                    value = value,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = isError,
                    placeholder = placeholder,
                    prefix = prefix,
                    suffix = suffix,
                    colors = colors,
                    contentPadding = contentPadding,
                    shape = shape,
                    label = label,
                ).invoke(innerTextField)
            },
        )
    }

    private companion object {

        // Passes the new text on only while it fits within maxLength.
        private fun filterByMaxLength(
            maxLength: Int,
            onValueChange: (String) -> Unit,
            newValue: String
        ) {
            // An overflowing edit is dropped whole, not cut. With maxLength 5 and value "abcd",
            // typing "e" gives "abcde" (length 5), which is passed on. Pasting "fg" after that
            // gives "abcdefg" (length 7), which is ignored, so the field keeps showing "abcde". A
            // maxLength of 0 accepts only the empty string.
            if (newValue.length <= maxLength) onValueChange(newValue)
        }
    }
}
