/*
 * Shows a text that collapses to a few lines and, when it overflows, ends with a styled show-more
 * label; tapping toggles between the cut and full text. The first layout shows the full string,
 * then its overflow report sets state that recomposes with the cut string.
 */
package net.fendevik.core.ui.sharedcomponent.text

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

import com.fendevik.evolv.foundation.type.LocalTextStyle

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    fontStyle: FontStyle? = null,
    text: String,
    textStyle: TextStyle = LocalTextStyle.current,
    maxLines: Int = 2, // 2 row
    showMoreText: String,
    showMoreStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold),
    textAlign: TextAlign? = null,
) {
    // All three states are keyed on text, so a new string starts collapsed and not clickable.
    var isExpanded by remember(text) { mutableStateOf(false) }
    var isClickable by remember(text) { mutableStateOf(false) }
    // Character offset where the last allowed collapsed line ends; only layout sets it.
    var lastCharIndex by remember(text) { mutableIntStateOf(0) }

    val annotatedText = buildAnnotatedString {
        // With lastCharIndex 80 and a 9-character label, the first 71 characters are kept, then
        // trimmed, then the label is added.
        if (isClickable && !isExpanded) {
            // Leave room for the show-more label and drop trailing spaces and dots before it
            append(text.substring(0, lastCharIndex).dropLast(showMoreText.length).trimEnd { it.isWhitespace() || it == '.' })
            withStyle(style = showMoreStyle) {
                append(showMoreText)
            }
        } else {
            append(text)
        }
    }

    Box(
        modifier = modifier.clickable(enabled = isClickable) {
            isExpanded = !isExpanded
        },
        contentAlignment = Alignment.TopStart) {
        Text(
            annotatedText,
            modifier = textModifier.fillMaxWidth().animateContentSize(),
            fontStyle = fontStyle,
            textAlign = textAlign,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { textLayoutResult ->
                if (!isExpanded && textLayoutResult.hasVisualOverflow) {
                    isClickable = true
                    // Line indexes start at zero, so maxLines 2 reads the end of the second line.
                    lastCharIndex = textLayoutResult.getLineEnd(maxLines - 1)
                }
            },
            style = textStyle,
        )
    }
}
