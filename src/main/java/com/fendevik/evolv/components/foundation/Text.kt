/*
 * Wraps BasicText so every label resolves its colour through a fallback chain and lets single
 * arguments override a base style, which defaults to LocalTextStyle. TextStyle.merge keeps the
 * receiver's own value for every argument left unspecified or null. So Text("a", fontSize = 14.sp)
 * changes only the size of the style. Line limits, overflow and wrapping are not part of the style
 * and go straight to BasicText.
 */
@file:JvmName("TextKt")

package com.fendevik.evolv.components.foundation

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.fendevik.evolv.foundation.theme.EvolvTheme
import com.fendevik.evolv.foundation.type.LocalTextStyle

/**
 * Text in the Evolv type scale. The colour is [color], else the colour of [style], else the
 * theme's primary content colour; the other arguments, when given, override [style].
 */
@Composable
@JvmName("Text__4IGK_g")
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // Example: with color left Unspecified and a style coloured red, the result is red. With both
    // unspecified, the result is the theme's primary content colour.
    val textColor = color.takeOrElse { style.color.takeOrElse { EvolvTheme.colors.content.primary.default } }
    // A null textAlign becomes TextAlign.Unspecified, so merge keeps the style's alignment instead
    // of resetting it.
    BasicText(
        text = text,
        modifier = modifier,
        style = style.merge(
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign ?: TextAlign.Unspecified,
            lineHeight = lineHeight,
            fontFamily = fontFamily,
            textDecoration = textDecoration,
            fontStyle = fontStyle,
            letterSpacing = letterSpacing,
        ),
        onTextLayout = onTextLayout,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
    )
}
