/*
 * Renders a rounded, single-line search field with a 20dp gap on each side. It keeps the typed
 * text in saved state and passes each edit to the caller with surrounding spaces trimmed. The
 * openKeyboard flag drives focus and the soft keyboard through a LaunchedEffect, and any keyboard
 * action hides the keyboard. The decoration box draws the placeholder in the same Box as the
 * editable text. A clear button appears only while text is present; it empties the field and then
 * calls onClear.
 */
package com.solsano.countrycodepicker.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solsano.countrycodepicker.R
import com.solsano.countrycodepicker.theme.Avenir
import kotlin.text.trim

/**
 * onSearch gets the trimmed text on every change, but the field itself keeps the untrimmed text.
 * Clearing calls onClear and does not call onSearch, so a caller that filters only through
 * onSearch never receives an empty query on clear.
 */
@Composable
internal fun SearchBar(
    placeholder: String = "",
    onSearch: (String) -> Unit = {},
    initialValue: String = "",
    openKeyboard: Boolean = false,
    onClear: () -> Unit = {},
) {
    // Keyed on initialValue, so passing a new initialValue recreates the state and replaces any
    // typed text. Otherwise the term survives recomposition and saved-state restoration.
    var searchTerm by rememberSaveable(initialValue) { mutableStateOf(value = initialValue) }

    // The controller can be null, which is why the calls to it below use the safe-call operator.
    val controller = LocalSoftwareKeyboardController.current

    // Remembered so the same requester stays attached to the field's focusRequester modifier
    // across recompositions.
    val requester = remember { FocusRequester() }

    // Runs only on first composition and when openKeyboard changes. Changing it from true to false
    // does nothing here, so focus and the keyboard are not taken away.
    LaunchedEffect(openKeyboard) {
        if (openKeyboard) {
            requester.requestFocus()
            controller?.show()
        }
    }

    // Minimum intrinsic height lets the row take the height of its tallest child, which is the
    // 40dp field.
    Row(
        modifier =
            Modifier
                .padding(top = 14.dp, bottom = 4.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading inset, matched by the trailing spacer at the end of the row.
        Spacer(modifier = Modifier.width(20.dp))
        // Each edit updates local state first, then calls onSearch with the trimmed value; for
        // example, "  fr " arrives as "fr".
        BasicTextField(
            value = searchTerm,
            onValueChange = {
                searchTerm = it
                onSearch(searchTerm.trim())
            },
            modifier =
            Modifier
                .width(IntrinsicSize.Max)
                .height(40.dp)
                .weight(1F)
                .border(width = 1.dp, color = Color(0XFFF2F4F8), shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White, RoundedCornerShape(8.dp)).focusRequester(requester),
            textStyle =
                TextStyle(
                    color = Color(0XFF697077),
                    fontSize = 12.sp,
                    fontFamily = Avenir,
                    lineHeight = 16.sp,
                ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onAny = { controller?.hide() }),
            singleLine = true,
            cursorBrush = SolidColor(Color(0XFFAEB8C5)),
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.search_icon),
                        contentDescription = "Search Icon",
                        modifier = Modifier.padding(start = 12.dp, end = 6.dp).size(14.dp),
                        tint = Color(0XFFAEB8C5),
                    )
                    // The placeholder Text and innerTextField are stacked in one Box, both aligned
                    // top-start, so the placeholder sits where the typed text begins.
                    Box(modifier = Modifier.weight(1F), contentAlignment = Alignment.TopStart) {
                        // The placeholder is hidden once any text is present, and also whenever
                        // openKeyboard is true, even if the field is empty.
                        Text(
                            text = if (searchTerm.isNotEmpty() || openKeyboard) "" else placeholder,
                            style =
                                TextStyle(
                                    color = Color(0XFFAEB8C5),
                                    fontSize = 12.sp,
                                    fontFamily = Avenir,
                                    lineHeight = 16.sp,
                                ),
                        )
                        innerTextField()
                    }
                    // The clear button is shown only for non-empty text. Clicking it sets
                    // searchTerm to "", which removes the button on the next composition.
                    if (searchTerm != "") {
                        IconButton(
                            onClick = {
                                searchTerm = ""
                                onClear()
                            },
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_cancel),
                                    contentDescription = "Clear Search Icon",
                                    modifier =
                                        Modifier.size(12.dp),
                                )
                            },
                        )
                    }
                }
            },
        )
        // Trailing inset matching the leading spacer, so the field is inset 20dp on both sides.
        Spacer(modifier = Modifier.width(20.dp))
    }
}
