/*
 * Builds a single-line search field on BasicTextField, styled from SearchProperties. Focus is read
 * from an interaction source that the text field also receives. Focus, enabled and the current
 * text together decide the active state, which sets one content colour for the typed text,
 * placeholder and icons. The decoration box lays out the optional leading icon, the text area with
 * its placeholder, and the optional clear icon in one row. The text itself is never stored here.
 */
package com.fendevik.evolv.components.search

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import com.fendevik.evolv.R
import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.components.surface

/**
 * One-line search field. The caller owns [value]; typing and the clear action report through
 * [onValueChange]. A null [leadingIcon] shows no icon; the keyboard's search key calls [onSearch].
 */
@Composable
fun SearchBar(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    leadingIcon: Painter? = painterResource(R.drawable.ic_search),
    enabled: Boolean = true,
    style: SearchProperties.Style = SearchProperties.Style.Default,
    size: SearchProperties.Size = SearchProperties.Size.Regular,
    readOnly: Boolean = false,
    showClearIcon: Boolean = true,
    onSearch: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    // A caller's source lets outside code observe interactions; otherwise one is remembered so it
    // survives recomposition. This same object must reach BasicTextField, or focus would never be
    // reported.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    // Collected as state, so the bar recomposes and recolours whenever the field gains or loses
    // focus.
    val focused by source.collectIsFocusedAsState()
    // SearchProperties derives the active state from enabled, focus and the current text; the rule
    // lives there.
    val active = SearchProperties.checkActive(enabled, focused, value)
    val contentColor = SearchProperties.contentColor(enabled, active)
    // The placeholder reuses this style, so it and the typed text always share a colour.
    val textStyle = SearchProperties.getTextStyle().copy(color = contentColor)
    val iconSize = SearchProperties.iconSize

    // The caller's modifier wraps outside the surface, so any padding it adds sits outside the
    // background and border. The search key calls onSearch when it is set and does nothing when it
    // is null.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.surface(
            shape = SearchProperties.shape,
            backgroundColor = SearchProperties.containerColor(style, enabled),
            border = BorderStroke(SearchProperties.borderThickness, SearchProperties.borderColor(style, enabled)),
            elevation = SearchProperties.elevation(style),
        ),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch?.invoke() }),
        interactionSource = source,
        cursorBrush = SolidColor(SearchProperties.colors.cursorColor),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.padding(SearchProperties.contentPadding(size)),
                horizontalArrangement = Arrangement.spacedBy(SearchProperties.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Decorative leading icon, tinted with the same content colour as the text.
                leadingIcon?.let {
                    Icon(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = contentColor,
                    )
                }
                // weight(1f) gives the text area all width left over after the icons, which pushes
                // the clear icon to the end.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    // The placeholder sits under the cursor until the first character is typed.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = contentColor,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = textStyle,
                        )
                    }
                    // Placed after the placeholder in the same Box, so the cursor and typed text
                    // draw on top of it.
                    innerTextField()
                }
                // Shown only when clearing can change something: there is text, and the field is
                // enabled and editable.
                if (showClearIcon && enabled && !readOnly && value.isNotEmpty()) {
                    // A tap sends an empty string through onValueChange. The field empties only
                    // once the caller stores that value and passes it back in.
                    Icon(
                        painter = painterResource(R.drawable.ic_x_mark),
                        contentDescription = "Clear search",
                        modifier = Modifier
                            .size(iconSize)
                            .clickable { onValueChange("") },
                        tint = contentColor,
                    )
                }
            }
        },
    )
}
