/*
 * Renders a selectable list of contacts with radio-style rows and an optional confirm button
 * pinned to the bottom. ContactList lays out each Contact through ContactItem and hands it lambdas
 * bound to that contact, so selection state and click handling stay with the caller. ContactItem
 * shows either a remote image or a ContactThumbnail with initials, then the name and a phone
 * number. Selection is not stored here: the caller's selected predicate is read again on each
 * recomposition, so the caller's onClick must change whatever that predicate reads for the radio
 * state to move.
 */
package net.fendevik.core.ui.presentation.ui.retrievecontact.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.R
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.core.ui.presentation.ui.retrievecontact.common.ContactsUtil
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteRoundedImage

/**
 * The whole row (selectable with Role.RadioButton) and the RadioButton itself both call onClick,
 * so a tap on either reaches the same callback. selected is a lambda and is read where the row and
 * the button are built.
 */
@Composable
fun ContactItem(contact: Contact, selected: () -> Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(vertical = 5.dp)
            .border(
                width = 0.5.dp,
                color = EvolvTheme.colors.border.disabled,
                shape = RoundedCornerShape(8.dp)
            ), contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp)
                .selectable(
                    selected = selected.invoke(),
                    onClick = { onClick.invoke() },
                    role = Role.RadioButton
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 4f lets this inner row take all the width the RadioButton leaves, since the
            // button has no weight and keeps its natural size.
            Row(
                modifier = Modifier.weight(4f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // isNullOrEmpty sends both a null and an empty imageUri to the initials thumbnail,
                // so the else branch only runs with a non-null, non-empty URI.
                if (contact.imageUri.isNullOrEmpty()) ContactThumbnail(contact.name ?: "")
                else FendevikRemoteRoundedImage(modifier = Modifier.size(50.dp),
                    imageUrl = contact.imageUri ?: "")
                Spacer(modifier = Modifier.width(9.dp))
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = contact.name ?: "",
                        color = EvolvTheme.colors.content.tertiary.invert,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W500,
                        overflow = TextOverflow.Visible,
                        softWrap = true,
                    )
                    // phoneNumber is preferred. originalPhoneNumber is shown only when phoneNumber
                    // is null, and no number is shown when both are null.
                    Text(
                        text = (contact.phoneNumber ?: contact.originalPhoneNumber ?: ""),
                        color = EvolvTheme.colors.content.tertiary.default,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W300,
                    )
                }
            }
            RadioButton(
                selected = selected.invoke(), onClick = {
                    onClick.invoke()
                })
        }
    }
}

@Composable
fun ContactList(
    contactList: List<Contact>,
    selected: (Contact) -> Boolean,
    onClick: (Contact) -> Unit,
    showConfirm: Boolean,
    onConfirm: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(bottom = EvolvTheme.spacing.goat),
            contentPadding = PaddingValues(start = 20.dp, end = 20.dp),
        ) {
            // The key joins the index, contactId, phoneNumber and originalPhoneNumber. Two entries
            // with equal ids and numbers still get distinct keys because their indexes differ.
            // Because the index is part of the key, a contact moving from index 3 to 2 changes its
            // key from "3 …" to "2 …", so per-item state does not follow it.
            items(count = contactList.size,
                key = { "$it ${contactList[it].contactId} ${contactList[it].phoneNumber} ${contactList[it].originalPhoneNumber}" },
                contentType = { null }) { i ->
                val contact =
                    contactList[i]

                // Each row's lambdas capture its own contact, so ContactItem never needs the list
                // or an index.
                ContactItem(contact = contact,
                    selected = { selected(contact) },
                    onClick = { onClick(contact) })
            }

        }
        // Drawn after the LazyColumn in the same Box, the 130dp bar with an opaque background sits
        // on top of the list's lower part.
        if (showConfirm) Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .height(130.dp)
                .background(color = EvolvTheme.colors.bg.primary.default),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 60dp bottom padding raises the button inside the 130dp bar rather than centring
            // it.
            PrimaryButton(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 60.dp),
                text = stringResource(R.string.lbl_select),
                onClick = { onConfirm() })
        }
    }
}

/**
 * The 50dp circle matches the remote image size, so rows line up whichever branch ContactItem
 * takes. The initials come from ContactsUtil.getInitials.
 */
@Composable
fun ContactThumbnail(contactName: String) {
    Box(
        modifier = Modifier
            .background(
                color = EvolvTheme.colors.bg.disabled, shape = CircleShape
            )
            .size(50.dp)
    ) {
        val initials = ContactsUtil.getInitials(contactName)
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = initials,
            color = EvolvTheme.colors.content.onColor
        )
    }
}
