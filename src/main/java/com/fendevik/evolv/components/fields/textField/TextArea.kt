package com.fendevik.evolv.components.fields.textField

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 *  # TextArea
 *
 * is a user interface element used for multiline text input, built on [TextField]
 * with a fixed height and vertical scrolling.
 *
 * @param value The input [String] text to be shown in the text field
 * @param onValueChange The callback that is triggered when the input service updates
 *   the text. An updated text comes as a parameter of the callback
 * @param placeholder Text shown in the field while it is empty
 * @param modifier Optional [Modifier] for this text area
 * @param label Optional label of the text field
 * @param hint Adds a text below the field for some instructions or help hint
 * @param readOnly Controls if the text field is in read-only mode
 * @param enabled Controls if the [TextField] is enabled. When the text area is disabled, user cannot
 *   edit or focus on it.
 * @param keyboardOptions Software keyboard options contains configuration such as
 *   [KeyboardType] and [ImeAction]
 * @param keyboardActions When [ImeAction] triggered by user the callback will be called
 *   with the data in it
 * @param interactionSource The [MutableInteractionSource] representing the stream of
 *   [Interaction]s for the text area. You can create and pass in your own `remember`ed
 *   instance to observe
 * @param visualTransformation Optional visual filtering of the text to be presented to the user.
 *   Does not affect the underlying text value in the text field.
 */
@Composable
fun TextArea(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: Hint? = null,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Height is applied before verticalScroll, so the scroll container is bounded to
    // TextAreaProperties.height and text taller than that scrolls instead of growing the field.
    // The caller's modifier sits outside both, so any size it sets constrains this fixed height.
    // singleLine is always false here, so callers cannot make a single-line TextArea. The scroll
    // position is remembered across recompositions but resets when the TextArea leaves the
    // composition.
    TextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = placeholder,
        modifier =
        modifier
            .height(TextAreaProperties.height)
            .verticalScroll(rememberScrollState()),
        label = label,
        hint = hint,
        readOnly = readOnly,
        enabled = enabled,
        singleLine = false,
        options = keyboardOptions,
        actions = keyboardActions,
        source = interactionSource,
        transformation = visualTransformation,
    )
}
