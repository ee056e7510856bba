/*
 * Shows a small icon followed by a one-line editable address field that keeps its own copy of the
 * address text and hands that text to searchTerm when it reaches eight characters. The copy starts
 * from address and is reset whenever address changes, so the caller sets the starting text and the
 * user edits freely until the next address arrives.
 */
package net.fendevik.core.location.presentation.ui.huaweiMapScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.theme.DarkNeutral1
import net.fendevik.core.location.presentation.theme.GreyText

@Composable
fun ShortAddress(
    modifier: Modifier,
    address: String?,
    searchTerm: (String) -> Unit,
) {
    // Keyed on address, so a new address discards the user's edits and restarts from the new
    // value; being saveable, edits survive configuration changes.
    val mapString = rememberSaveable(address) {
        mutableStateOf(address)
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier.width(8.dp)
        )

        Image(
            painter = painterResource(id = R.drawable.nd_logo_r_2),
            contentDescription = null,
            modifier = Modifier
                .width(14.dp)
                .height(16.dp)
        )

        Spacer(
            modifier = Modifier.width(4.dp)
        )


        val textStyle = TextStyle(
            color = DarkNeutral1,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp
        )

        // When the text is null, neither the field nor its trailing spacer is drawn, leaving only
        // the icon and the leading spacers.
        mapString.value?.let {
            // The change handler is remembered against mapString and searchTerm, so it is rebuilt
            // only when one of them changes.
            BasicTextField(
                value = it,
                onValueChange = remember(mapString, searchTerm) {
                    { newValue ->
                        // Accept input up to 8 characters; report it once it reaches 8
                        if (newValue.length < 8) {
                            mapString.value = newValue
                        } else if (newValue.length == 8) {
                            // Any edit longer than eight characters matches neither branch, so the
                            // field keeps its previous text. For example, pasting nine characters
                            // into an empty field leaves it empty, and deleting from eight
                            // characters to seven updates the text without starting a new search.
                            mapString.value = newValue
                            searchTerm(newValue)
                        }
                    }
                },
                modifier = Modifier
                    .width(60.dp),
                enabled = true,
                readOnly = false,
                textStyle = textStyle,
                singleLine = true,
                cursorBrush = SolidColor(GreyText)
            )

            Spacer(
                modifier = Modifier.width(8.dp)
            )
        }
    }
}
