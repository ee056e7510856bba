/*
 * Preview content for ListItem, covering headline-only items, each kind of leading artwork and
 * each kind of trailing content. Two values hold state: checked and quantity live in this
 * composable, survive recomposition through remember and are read back into their items on every
 * pass. That way the checkbox and the stepper always show what their callbacks last wrote.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.R
import com.fendevik.evolv.components.checkbox.CheckboxProperties
import com.fendevik.evolv.components.list.ListItem
import com.fendevik.evolv.components.list.ListItemProperties
import com.fendevik.evolv.components.list.ListItemProperties.Artwork
import com.fendevik.evolv.components.list.ListItemProperties.TrailingContent
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * List items with each kind of leading artwork and trailing content, in both sizes. The checkbox
 * row toggles on click and the stepper keeps its value.
 */
@Composable
fun ListItemSamples() {
    // The item's onClick flips this value; the checkbox itself only receives the state derived
    // from it.
    var checked by remember { mutableStateOf(false) }
    // Starts at 1 and is kept between 0 and 10 by the stepper's bounds; onValueChange writes each
    // new value back here.
    var quantity by remember { mutableIntStateOf(1) }
    // One tint shared by the icon artwork and the trailing icon, the same colour the foundation
    // Icon uses by default.
    val tint = EvolvTheme.colors.content.primary.default
    // An empty Box that fills its artwork slot, reused by the rounded, circular and multi-image
    // artworks.
    val square: @Composable () -> Unit = { Box(Modifier.fillMaxSize()) }
    SampleColumn {
        ListItem(headline = "Headline only", divider = true)
        ListItem(
            headline = "Saved addresses",
            details = "Home, Work",
            artwork = Artwork.Icon(painterResource(R.drawable.ic_search), tint),
            trailingContent = listOf(TrailingContent.Icon(painterResource(R.drawable.ic_chevron_down), tint)),
            divider = true,
        )
        // Checkbox state is rebuilt from checked on each recomposition: false gives Unchecked and
        // true gives Checked.
        ListItem(
            headline = "Contactless delivery",
            artwork = Artwork.Rounded(square),
            trailingContent = listOf(
                TrailingContent.Checkbox(
                    if (checked) CheckboxProperties.State.Checked else CheckboxProperties.State.Unchecked
                )
            ),
            onClick = { checked = !checked },
        )
        // The radio button is hard-coded as selected and has no handler, so it never changes.
        ListItem(
            headline = "Cash on delivery",
            details = "Pay when your order arrives",
            size = ListItemProperties.Size.Tall,
            artwork = Artwork.Circular(square),
            trailingContent = listOf(TrailingContent.RadioButton(selected = true)),
        )
        // The same box is passed three times to the multi-image artwork.
        ListItem(
            headline = "Margherita",
            details = "12.50",
            artwork = Artwork.MultiImages(square, square, square),
            trailingContent = listOf(
                TrailingContent.Stepper(quantity, minValue = 0, maxValue = 10, onValueChange = { quantity = it })
            ),
        )
        // The trailing text is shown in the bold text style.
        ListItem(
            headline = "Promo code",
            trailingContent = listOf(TrailingContent.Details(ListItemProperties.TextStyle.Bold, "SAVE10")),
        )
        // The trailing icon button's onClick is empty, so tapping it changes nothing.
        ListItem(
            headline = "Remove item",
            trailingContent = listOf(TrailingContent.IconButton(painterResource(R.drawable.ic_trash), onClick = {})),
        )
        // The trailing button's onClick is empty as well.
        ListItem(
            headline = "Invite friends",
            trailingContent = listOf(TrailingContent.Button("Invite", onClick = {})),
        )
    }
}
