/*
 * Renders a bordered, tappable row that shows a country's flag and dialing code and opens a modal
 * bottom sheet when tapped. The caller owns the sheet state and the sheet's content; this
 * composable only calls show() on it. A coroutine scope tied to the composition runs that suspend
 * call from the click handler.
 */
package com.solsano.countrycodepicker.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solsano.countrycodepicker.data.model.Country
import com.solsano.countrycodepicker.theme.Avenir

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller's padding is applied first in the modifier chain, so it sits outside the border and
 * outside the clickable area.
 */
@Composable
fun CountryCodePicker(
    country: Country,
    bottomSheetState: ModalBottomSheetState,
    paddingValues: PaddingValues
) {
    // show() is a suspend function, so the non-suspending click handler needs a scope to launch
    // it; this scope is cancelled when the composable leaves the composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    // Border and clip share one shape, and clip comes before clickable, so the click ripple stays
    // inside the rounded outline.
    val shape = RoundedCornerShape(8.dp)
    Row(
        modifier = Modifier
            .padding(paddingValues)
            .height(44.dp)
            .border(1.dp, Color(0xFFF2F4F8), shape)
            .clip(shape)
            .clickable {
                scope.launch {
                    bottomSheetState.show()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The flag has no end padding; the gap before the code comes from the next text's leading
        // space and its 4dp start padding.
        Text(
            text = country.flag, modifier = Modifier.padding(
                start = 10.dp,
                top = 10.dp,
                end = 0.dp,
                bottom = 10.dp,
            ), style = TextStyle(
                color = Color(0xFF697077),
                fontSize = 14.sp,
                fontFamily = Avenir,
                lineHeight = 16.sp
            )
        )
        // The leading space separates the code from the flag text; a countryCode of "20" renders
        // as " +20".
        Text(
            text = " +${country.countryCode}", modifier = Modifier.padding(
                start = 4.dp,
                top = 11.dp,
                end = 10.dp,
                bottom = 10.dp,
            ), style = TextStyle(
                color = Color(0xFF697077),
                fontSize = 12.sp,
                fontFamily = Avenir,
                lineHeight = 16.sp
            )
        )
    }
}
