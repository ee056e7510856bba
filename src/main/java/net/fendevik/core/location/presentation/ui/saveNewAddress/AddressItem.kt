/*
 * Shows one saved address as a bordered white card with a name line and an address line, and
 * either a dots icon or a round checkbox on the right. Tapping the card or the checkbox passes the
 * address to onSelect. When showMenu is true, tapping the dots only sets a local flag that shows a
 * confirmation dialog, and only confirming that dialog calls onDelete, so the caller hears of a
 * delete only after the user agrees.
 */
package net.fendevik.core.location.presentation.ui.saveNewAddress

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.theme.DarkNeutral1
import net.fendevik.core.location.presentation.theme.DarkNeutral3
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress

@Composable
fun AddressItem(
    address: UiAddress,
    showMenu: Boolean = false,
    isSelected: Boolean = false,
    onSelect: (UiAddress) -> Unit = {},
    onDelete: (UiAddress) -> Unit = {},
) {
    // rememberSaveable keeps the dialog open across configuration changes such as rotation; both
    // dialog buttons set it back to false.
    val showDeleteDialog = rememberSaveable { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .border(0.25.dp, Color.Gray.copy(alpha = 0.5f), RoundedCornerShape(10.dp))
            .background(Color.White)
            .clickable {
                // The whole card is clickable, so selection works in both modes, including menu
                // mode, where no checkbox is shown.
                onSelect(address)
            },
        Arrangement.Start,
        Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the trailing icon or checkbox leaves, so
        // long addresses wrap instead of pushing that control off the card.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(10.dp),
            Arrangement.Top,
            Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_map_cursor),
                    contentDescription = "map cursor",
                )
                // A null name is shown as an empty string.
                Text(
                    text = address.name ?: "",
                    modifier = Modifier.padding(start = 6.dp),
                    color = DarkNeutral1,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            // At most five lines are shown, and with Visible overflow no ellipsis marks text cut
            // off after the fifth.
            Text(
                text = address.address ?: "",
                modifier = Modifier.padding(start = 16.dp),
                color = DarkNeutral3,
                fontSize = 12.sp,
                fontWeight = FontWeight.Light,
                overflow = TextOverflow.Visible,
                maxLines = 5,
            )
        }
        // showMenu picks the trailing control: the dots menu for deleting, or the checkbox for
        // picking.
        if (showMenu) {
            // The dots have their own unbounded 20dp ripple, and their click handler only opens
            // the dialog; it never calls onSelect.
            Image(
                painter = painterResource(R.drawable.ic_vertical_dots),
                contentDescription = "vertical dots",
                modifier = Modifier
                    .padding(12.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = false,
                            radius = 20.dp,
                        ),
                        onClick = {
                            showDeleteDialog.value = true
                        },
                    ),
            )
        } else {
            // The checkbox only shows isSelected as passed in, so it changes only when the caller
            // updates isSelected after onSelect.
            CircleCheckbox(checked = isSelected, true, onChecked = { onSelect(address) })
        }
    }
    // The dialog is declared after the Row, so it is not laid out inside the card.
    if (showDeleteDialog.value) {
        // On confirm, onDelete runs first and then the flag is cleared. The message uses the
        // address name, or an empty string when the name is null.
        CustomAlertDialog(
            onConfirm = {
                onDelete(address)
                showDeleteDialog.value = false
            },
            onDismiss = {
                showDeleteDialog.value = false
            },
            title = stringResource(R.string.lbl_delete_address),
            text = stringResource(
                R.string.lbl_delete_address_msg,
                address.name ?: "",
            ),
            confirmButtonText = stringResource(R.string.lbl_delete),
            dismissButtonText = stringResource(R.string.lbl_cancel),
        )
    }
}
