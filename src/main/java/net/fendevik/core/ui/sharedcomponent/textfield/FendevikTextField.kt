/*
 * Wraps the shared `TextFieldContent` and `OutlinedBasicTextFieldContent` builders: each function
 * builds a content object and calls `renderContent` on it in the same step.
 * `FendevikPasswordTextField` is layered on `FendevikOutlinedTextField`, which adds initial focus,
 * a length limit, and an optional footer for an error message and counter. Every function takes
 * its value from the caller and reports edits through `onValueChange`, so the caller owns the
 * text.
 */
package net.fendevik.core.ui.sharedcomponent.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.OutlinedBasicTextFieldContent
import net.fendevik.core.ui.PasswordVisibilityIcon
import net.fendevik.core.ui.TextFieldContent

/**
 * Single-line filled field (TextFieldContent). The leading and trailing icons stand before and
 * after the text.
 */
@Composable
fun FendevikTextField(
    value: String,
    onValueChange: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    shape: Shape = TextFieldDefaults.shape,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    contentPadding: PaddingValues = TextFieldDefaults.contentPaddingWithoutLabel(),
) {
    // Remembered so focus and press state persist across recompositions. It is created here rather
    // than taken as a parameter, so callers cannot observe its interactions.
    val interactionSource = remember { MutableInteractionSource() }
    // In the error state only the text colour changes, to `colors.errorTextColor`. `isError`
    // itself is not passed on to `TextFieldContent`.
    TextFieldContent(
        textStyle = if (isError) textStyle.copy(color = colors.errorTextColor) else textStyle,
        textAlign = textAlign,
        colors = colors,
        enabled = enabled,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        placeholder = placeholder,
        prefix = leadingIcon,
        suffix = trailingIcon,
        shape = shape,
        contentPadding = contentPadding,
    ).renderContent()
}

/**
 * Outlined field (OutlinedBasicTextFieldContent) that drops edits longer than maxLength (or
 * maxCharacter, which also shows the count). errorMessage, when given, shows under the field.
 */
@Composable
fun FendevikOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Start,
    placeholder: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    errorMessage: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    maxLength: Int = Int.MAX_VALUE,
    maxCharacter: Int? = null,
    isHasRequestFocus: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    shape: Shape = OutlinedTextFieldDefaults.shape,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    contentPadding: PaddingValues = OutlinedTextFieldDefaults.contentPadding(),
    label: (@Composable () -> Unit)? = null,
    isFilled: Boolean = false,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered so the same requester stays attached to the field's modifier across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // The effect is keyed on `Unit`, so it runs when this branch enters composition, not on every
    // recomposition. If the flag turns off and on again, the branch re-enters and focus is
    // requested once more.
    if (isHasRequestFocus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
    // The caller's modifier goes on the Column, so it sizes the field and its footer together; the
    // inner field always fills that width.
    Column(modifier = modifier) {
        // `maxCharacter` takes precedence over `maxLength` when both are set. For example,
        // `maxLength` 50 with `maxCharacter` 20 passes 20.
        OutlinedBasicTextFieldContent(
            textStyle = textStyle,
            textAlign = textAlign,
            colors = colors,
            value = value,
            maxLength = maxCharacter ?: maxLength,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            enabled = enabled,
            readOnly = readOnly,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            placeholder = placeholder,
            prefix = prefix,
            suffix = suffix,
            contentPadding = contentPadding,
            shape = shape,
            label = label,
            isFilled = isFilled,
        ).renderContent()
        // The footer row is built only when there is an error message or a counter to show, so a
        // plain field adds no extra space below itself.
        if (errorMessage != null || maxCharacter != null) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // `weight(1f)` gives the message all the width the counter leaves. This keeps the
                // counter at the end even when there is no message.
                Column(modifier = Modifier.weight(1f)) { errorMessage?.invoke() }
                if (maxCharacter != null) {
                    // The counter shows the length of the current value against the limit. For
                    // example, seven characters with `maxCharacter` 20 shows "7/20".
                    Text(text = "${value.length}/$maxCharacter", style = EvolvTheme.typography.label.small)
                }
            }
        }
    }
}

/**
 * Outlined password field: the text is hidden until the visibility icon is tapped.
 */
@Composable
fun FendevikPasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    shape: Shape = OutlinedTextFieldDefaults.shape,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
) {
    // `rememberSaveable` keeps the visibility choice across configuration changes, and the
    // password starts hidden. The same state object is handed to `PasswordVisibilityIcon`, and its
    // value picks the visual transformation below.
    val isPasswordVisible = rememberSaveable { mutableStateOf(false) }
    // `singleLine` true also makes `maxLines` 1 through the outlined field's default. Error
    // message, label and length limits are not exposed here, so they keep the outlined field's
    // defaults.
    FendevikOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder,
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password),
        visualTransformation = if (isPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        suffix = { PasswordVisibilityIcon(isPasswordVisible).renderIcon() },
        shape = shape,
        colors = colors,
    )
}
