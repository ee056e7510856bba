/*
 * Renders the note input for a missing item. When a note is mandatory, a header row pairs an
 * add-note label with a required marker, and a text field is always shown below it. The composable
 * keeps no state of its own: each edit goes straight to onNoteChanged, and the text shown is
 * whatever the caller passes back as userNote.
 */
package net.fendevik.feature.order.missingItems.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.location.presentation.ui.saveNewAddress.CustomTextField
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.lightBlue

@Composable
fun MissingItemNote(
    userNote: String,
    isOptional : Boolean,
    onNoteChanged: (String) -> Unit,
) {
    // The "add note / required" header is only shown when a note is mandatory
    if (!isOptional) {
        // SpaceBetween pushes the label to the left edge and the marker to the right, and Top
        // alignment lines up their tops even though their font sizes differ (13 sp against 12 sp).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(id = R.string.lbl_add_note),
                fontSize = 13.sp,
                fontWeight = FontWeight.W500,
            )
            // The asterisk is joined in code in front of the localized required text.
            Text(
                text = "*" + stringResource(id = R.string.lbl_required),
                fontSize = 12.sp,
                color = lightBlue,
            )
        }
    }
    // isRequired is the inverse of isOptional, so the field's required flag always matches whether
    // the header above is shown.
    CustomTextField(
        text = userNote,
        onValueChange = { onNoteChanged(it) },
        placeholder = stringResource(id = R.string.lbl_write_note_here),
        contentPadding = PaddingValues(
            vertical = 10.dp,
        ),
        isRequired = !isOptional,
        )
}
