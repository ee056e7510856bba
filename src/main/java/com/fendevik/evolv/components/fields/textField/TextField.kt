/*
 * A public text field built on BasicTextField whose decoration draws an optional label, a
 * placeholder, an animated clear icon and an animated hint. TextField resolves the style, line
 * limits and interaction source. It then hands DecorationBox the same value, enabled flag and
 * source, so anything that depends on focus follows the real field. DecorationBox emits the
 * bordered body and the hint as two id-tagged children of a Layout measured by
 * DecorationBoxMeasurePolicy. The private composables below render each piece, with colors and
 * icons taken from TextFieldProperties.
 */
package com.fendevik.evolv.components.fields.textField

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.layoutId
import com.fendevik.evolv.R
import com.fendevik.evolv.components.cursorBrush
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Text field with an optional label, hint and clear action.
 */
@Composable
@Suppress("LongParameterList")
public fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: Hint? = null,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    singleLine: Boolean = true,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    source: MutableInteractionSource? = null,
    transformation: VisualTransformation = VisualTransformation.None,
) {
    // Only the text color depends on enabled; the rest of the style comes straight from
    // TextFieldProperties.
    val textStyle = TextFieldProperties.textStyle.copy(
        color = TextFieldProperties.textColor(enabled = enabled),
    )
    // A caller-supplied source is used as is; otherwise one is remembered so it survives
    // recomposition. The same instance goes to both BasicTextField and DecorationBox, which is how
    // the decoration learns about focus.
    val interactionSource = source ?: remember { MutableInteractionSource() }
    // A single-line field always uses exactly one line.
    val minL = if (singleLine) 1 else minLines
    // For example, singleLine with minLines 3 and maxLines 5 still passes 1 and 1.
    val maxL = if (singleLine) 1 else maxLines
    // The clear action sends an empty string through onValueChange, so the field only empties if
    // the caller feeds that back as value.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = options,
        keyboardActions = actions,
        singleLine = singleLine,
        maxLines = maxL,
        minLines = minL,
        visualTransformation = transformation,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            DecorationBox(
                value = value,
                innerTextField = innerTextField,
                placeholder = placeholder,
                enabled = enabled,
                label = label,
                hint = hint,
                source = interactionSource,
                onClear = { onValueChange("") },
            )
        },
    )
}

/**
 * Draws the field's decoration around innerTextField, the editable text that BasicTextField
 * provides.
 */
@Composable
private fun DecorationBox(
    value: String,
    innerTextField: @Composable () -> Unit,
    placeholder: String,
    enabled: Boolean,
    label: String?,
    hint: Hint?,
    source: MutableInteractionSource,
    onClear: () -> Unit,
) {
    // Focus is read from the shared source and is used only to decide whether the clear icon
    // appears.
    val isFocused by source.collectIsFocusedAsState()
    // The two children carry the ids "innerContent" and "hint", which DecorationBoxMeasurePolicy
    // looks up by exactly these strings. Renaming either one breaks measurement.
    Layout(
        content = {
            Column(
                modifier = Modifier
                    .layoutId("innerContent")
                    .clip(TextFieldProperties.shape)
                    .border(
                        width = TextFieldProperties.borderWidth,
                        color = TextFieldProperties.borderColor(enabled = enabled),
                        shape = TextFieldProperties.shape,
                    )
                    .background(
                        color = TextFieldProperties.containerColor(enabled = enabled),
                        shape = TextFieldProperties.shape,
                    ).padding(TextFieldProperties.contentPadding),
                verticalArrangement = Arrangement.spacedBy(
                    TextFieldProperties.contentSpacing,
                ),
            ) {
                // The label sits above the input row, separated by the content spacing, and is
                // left out when null.
                label?.let { Label(it, enabled) }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weighted box takes the width left over after the clear icon, with end
                    // padding between the two.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = EvolvTheme.spacing.frog),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The placeholder is composed before innerTextField in the same box, so
                        // the editable text draws over it. It disappears as soon as value is
                        // non-empty.
                        if (value.isEmpty()) Placeholder(placeholder, enabled)

                        innerTextField()
                    }
                    // Visibility depends on enabled, focus and value through TextFieldProperties.
                    // The icon scales in and out and is shifted up by the bird spacing.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = TextFieldProperties.showClearAction(
                            enabled,
                            isFocused,
                            value,
                        ),
                        modifier = Modifier.offset(
                            y = -EvolvTheme.spacing.bird,
                        ),
                        enter = scaleIn(),
                        exit = scaleOut(),
                        label = "Clear icon animation",
                    ) {
                        ClearAction(onClick = onClear)
                    }
                }
            }
            // The hint is laid out as a sibling of the field,
            // not as a child of it.
            AnimatedContent(
                targetState = TextFieldProperties.showHint(enabled) && hint != null,
                modifier = Modifier.layoutId("hint"),
                transitionSpec = { TextFieldProperties.hintAnimationSpec },
                label = "Hint animation",
            ) { visible ->
                val h = if (visible) hint else null
                // When the hint is hidden, Hint.empty() is rendered instead. The spacer and an
                // empty hint row are therefore still composed, and the transition animates between
                // the two contents.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(EvolvTheme.spacing.butterfly))
                    Hint(h ?: Hint.empty())
                }
            }
        },
        measurePolicy = DecorationBoxMeasurePolicy,
    )
}

/**
 * Shows one line, ellipsized, in the field's own text style, with a color that follows enabled.
 */
@Composable
private fun Placeholder(text: String, enabled: Boolean) {
    Text(
        text = text,
        color = TextFieldProperties.placeholderColor(enabled = enabled),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = TextFieldProperties.textStyle,
    )
}

/**
 * Shows up to two lines, then ellipsizes.
 */
@Composable
private fun Label(
    text: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = TextFieldProperties.labelColor(enabled),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextFieldProperties.labelTextStyle,
    )
}

/**
 * Renders one hint row: an optional icon followed by its text, both tinted with the hint state's
 * color.
 */
@Composable
private fun Hint(hint: Hint) {
    Row(
        modifier = Modifier.padding(start = EvolvTheme.spacing.cat),
        horizontalArrangement = Arrangement.spacedBy(
            EvolvTheme.spacing.butterfly,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (hint.showIcon) {
            val iconModifier = Modifier.size(TextFieldProperties.hintIconSize)
            // A custom icon on the hint takes precedence over the state's default drawable. toIcon
            // and toColor are called inside with(TextFieldProperties) because these state mappings
            // are extensions scoped to it.
            val icon: Painter = hint.icon ?: painterResource(with(TextFieldProperties) { hint.state.toIcon() })
            val color = with(TextFieldProperties) { hint.state.toColor() }
            // The icon's content description repeats the hint text.
            com.fendevik.evolv.components.foundation.Icon(
                painter = icon,
                contentDescription = hint.text,
                modifier = iconModifier,
                tint = color,
            )
        }
        Text(
            text = hint.text,
            color = with(TextFieldProperties) { hint.state.toColor() },
            style = TextFieldProperties.hintTextStyle,
        )
    }
}

/**
 * Clip comes before clickable in the modifier chain, so the click indication is confined to the
 * circle.
 */
@Composable
private fun ClearAction(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val iconModifier = modifier
        .clip(CircleShape)
        .size(TextFieldProperties.trailingIconSize)
        .clickable(onClick = onClick)
    com.fendevik.evolv.components.foundation.Icon(
        painter = painterResource(R.drawable.ic_xmark_circle_fill),
        contentDescription = "Clear field",
        modifier = iconModifier,
        tint = TextFieldProperties.colors.trailingIconColor,
    )
}
