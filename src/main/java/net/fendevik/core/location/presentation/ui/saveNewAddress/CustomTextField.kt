/*
 * Renders a single bordered text input with an optional leading image, a placeholder hint, an
 * optional trailing text or icon, and an error line beneath it. The caller's text and errorText
 * seed local state that is reset whenever those arguments change, while typing updates the local
 * copy and reports each accepted value through onValueChange. Focus changes drive both the border
 * colour and whether the hint shows, and are also forwarded to onFocusChangeListener. Keyboard
 * type, input masking, length limit and the trailing area are each chosen from the boolean and
 * nullable parameters.
 */
package net.fendevik.core.location.presentation.ui.saveNewAddress

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.theme.DarkNeutral3
import net.fendevik.core.location.presentation.theme.GreyText
import net.fendevik.core.location.presentation.theme.LightNeutral3
import net.fendevik.core.location.presentation.theme.Orange
import net.fendevik.core.location.presentation.theme.Red
import net.fendevik.core.location.presentation.theme.Wrong
import net.fendevik.core.ui.R as CoreUiR

/**
 * Default text is derived from earlier parameters: with isPassword true and a null or blank
 * placeholder, text becomes "hidden field", which is non-empty and so is drawn masked. Passing
 * both text and placeholder as null without isPassword fails the check below and throws.
 */
@Composable
internal fun CustomTextField(
    modifier: Modifier = Modifier,
    leadingIcon: Int? = null,
    leadingIconSize: Dp = 20.dp,
    leadingIconHeight: Dp? = null,
    leadingIconWidth: Dp? = null,
    isPassword: Boolean = false,
    placeholder: String? = null,
    text: String? = if (isPassword && placeholder.isNullOrBlank()) "hidden field" else null,
    errorText: String? = null,
    contentPadding: PaddingValues = PaddingValues(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
    focusRequester: FocusRequester? = null,
    isPhone: Boolean = false,
    isNumeric: Boolean = false,
    maxLength: Int? = null,
    enabled: Boolean = true,
    trailingIcon: Int? = null,
    trailingIconTint: Color = Red,
    trailingText: String? = null,
    hasTrailingIcon: Boolean = false,
    trailingTextEndPadding: Dp? = null,
    trailingAction: (() -> Unit)? = null,
    onValueChange: (String) -> Unit = {},
    onDone: () -> Unit = {},
    onClick: (() -> Unit)? = null,
    openKeyboard: Boolean = false,
    textStyle: TextStyle = TextStyle(
        color = DarkNeutral3,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp
    ),
    trailingTextStyle: TextStyle = TextStyle(
        color = Red,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 14.sp
    ),
    clearFocus: Boolean? = null,
    containerColor: Color = Color.White,
    leadingIconTint: Color? = null,
    contentAlignment: Alignment = Alignment.TopStart,
    height: Dp = 44.dp,
    singleLine: Boolean = true,
    isRequired: Boolean = false,
    onFocusChangeListener: (Boolean) -> Unit = {},
    isReadOnly: Boolean = false
) {
    // Example: text = null, placeholder = null, isPassword = false makes the condition false and
    // throws; a password field with no placeholder passes because its text defaulted to a non-null
    // value.
    check(
        !((text == null) && (placeholder == null) && !isPassword)
    ) { IllegalArgumentException("CustomTextField must have either a text or a placeholder.") }

    // Keyed on text, so a new text from the caller discards whatever was typed locally; otherwise
    // textState keeps the typed value across recompositions without the caller passing it back.
    var textState by remember(text) { mutableStateOf(text ?: "") }
    // Keyed on errorText so a changed error from the caller replaces the shown message, while the
    // border below reads errorText directly.
    var error by remember(errorText) { mutableStateOf(errorText) }
    var isFocused by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Runs again whenever clearFocus changes; when it is true and a focusRequester was given, it
    // resets only the local flag that drives the border and hint.
    LaunchedEffect(clearFocus) {
        if (clearFocus == true && focusRequester != null) {
            isFocused = false
        }
    }

    // Keyed on Unit, so this runs once on first composition; switching openKeyboard to true later
    // does not request focus.
    LaunchedEffect(Unit) {
        if (openKeyboard) {
            focusRequester?.requestFocus()
        }
    }

    Column(
        modifier
            .height(IntrinsicSize.Min)
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // Any non-null errorText wins over focus. No error and unfocused gives the neutral border,
        // and no error and focused gives Orange.
        val borderColor = when {
            errorText == null && !isFocused -> LightNeutral3
            isFocused && errorText == null -> Orange
            else -> Wrong
        }
        // A white ripple is used when no onClick is supplied, otherwise the theme's default ripple
        // colour.
        val indication = ripple(
            bounded = true,
            color = if (onClick == null) Color.White else Color.Unspecified,
        )
        // The focus requester falls back to FocusRequester.Default when none is given, so focus
        // modifiers always have a target.
        val inputModifier = Modifier
            .fillMaxWidth()
            .height(height)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .background(containerColor)
            .focusRequester(focusRequester ?: FocusRequester.Default)
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { if (!enabled) onClick?.invoke() }
            )
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
                // Every focus change is reported, including the initial unfocused state, so
                // listeners should tolerate repeated false values.
                onFocusChangeListener(focusState.isFocused)
            }

        // Edits longer than maxLength are dropped whole rather than truncated: with maxLength = 4,
        // typing a fifth digit onto "1234" leaves textState at "1234" and onValueChange is not
        // called.
        BasicTextField(
            value = textState,
            onValueChange = {
                if (maxLength == null || it.length <= maxLength) {
                    textState = it
                    onValueChange.invoke(it)
                }
            },
            enabled = enabled,
            textStyle = textStyle,
            singleLine = singleLine,
            keyboardOptions = KeyboardOptions(
                keyboardType = when {
                    // isPhone is tested first, so a field marked both phone and numeric gets the
                    // phone keyboard.
                    isPhone -> KeyboardType.Phone
                    isNumeric -> KeyboardType.Decimal
                    else -> KeyboardType.Text
                },
                imeAction = ImeAction.Done
            ),
            readOnly = isReadOnly,
            cursorBrush = SolidColor(Red),
            keyboardActions = KeyboardActions(
                onAny = {
                    keyboardController?.hide()
                    onDone()
                }
            ),
            modifier = inputModifier,
            visualTransformation = if (isPassword && textState.isNotEmpty()) {
                // Masking applies only to non-empty text, so an empty password field shows its
                // placeholder hint unmasked.
                PasswordVisualTransformation()
            } else {
                VisualTransformation.None
            },
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // leading icon
                    leadingIcon?.let { resId ->
                        Image(
                            painter = painterResource(id = resId),
                            contentDescription = text ?: placeholder,
                            modifier = if (leadingIconHeight != null && leadingIconWidth != null) {
                                // Explicit height and width are used only when both are supplied;
                                // if either is null the icon falls back to a square of
                                // leadingIconSize.
                                Modifier
                                    .padding(start = 12.dp)
                                    .height(leadingIconHeight)
                                    .width(leadingIconWidth)
                            } else {
                                Modifier
                                    .padding(start = 12.dp)
                                    .size(leadingIconSize)
                            },
                            colorFilter = leadingIconTint?.let{ColorFilter.tint(color = leadingIconTint)}
                        )
                    }

                    // The text area takes all width left after the leading icon and trailing row;
                    // its 12dp start inset is dropped only for exactly Alignment.Center.
                    Box(
                        Modifier
                            .weight(1f)
                            .padding(start = if(contentAlignment == Alignment.Center) 0.dp else 12.dp)
                            .fillMaxWidth(),
                        contentAlignment = contentAlignment

                    ) {
                        // The hint appears only while the field is empty, unfocused and has a
                        // placeholder, so focusing an empty field hides it before anything is
                        // typed.
                        val hintText = if (textState.isEmpty() && !isFocused && placeholder != null) {
                            // A required field marks its hint with an asterisk.
                            if (isRequired) "$placeholder *" else placeholder
                        } else {
                            ""
                        }

                        // The hint and the editable text share the same Box and overlap; the hint
                        // is emptied rather than removed, so the Box layout stays the same.
                        Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = hintText,
                            style = TextStyle(color = GreyText, fontSize = 12.sp, lineHeight = 16.sp)
                        )
                        innerTextField()

                    }
                    // The trailing row is added when any of the three is set: trailingText = "  "
                    // opens the row, but the blank-text check below then draws nothing inside it.
                    if (
                        !trailingText.isNullOrEmpty()
                        ||trailingAction != null
                        || hasTrailingIcon
                    ) {
                        // The row is clickable only when trailingAction is set; with
                        // hasTrailingIcon alone the icon can still be hidden by the condition
                        // further down.
                        Row(
                            Modifier
                                .padding(
                                    start = 5.dp,
                                    end = 10.dp
                                ).clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(
                                        bounded = false,
                                        radius = 20.dp
                                    ),
                                    enabled = trailingAction != null,
                                    onClick = { trailingAction?.invoke() }
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (!trailingText.isNullOrBlank()) {
                                Text(
                                    text = trailingText,
                                    modifier = trailingTextEndPadding?.let { Modifier.padding(end = it) } ?: Modifier,
                                    style = trailingTextStyle
                                )
                            }
                            // An icon appears only when both an action and hasTrailingIcon are
                            // set; a null trailingIcon resource falls back to the shared arrow
                            // drawable.
                            if ((trailingAction != null && hasTrailingIcon)){
                                Icon(
                                    modifier = Modifier.size(16.dp),
                                    painter = painterResource(trailingIcon ?: CoreUiR.drawable.ic_arrow),
                                    contentDescription = text ?: placeholder,
                                    tint = trailingIconTint
                                )
                            }
                        }
                    }
                }
            }
        )
        // The message row reads the remembered error, so it appears and disappears when the caller
        // changes errorText; an empty string shows no row.
        if (!error.isNullOrEmpty()) {
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The error text doubles as the icon's content description, so screen readers
                // announce the message once for the icon and once for the text.
                Icon(
                    painter = painterResource(id = R.drawable.ic_error_outline),
                    contentDescription = error ?: "Error",
                    modifier = Modifier
                        .padding(
                            start = 10.dp, end = 5.dp
                        )
                        .size(16.dp),
                    tint = Wrong
                )
                Text(
                    text = error ?: "Error",
                    style = TextStyle(
                        color = Wrong,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp
                    )
                )
            }
        }
    }
}
