/*
 * Renders two cart-screen pieces in Compose: a summary line of an item's variant and chosen
 * options that can expand past a line limit, and a note field that warns once the note passes 140
 * characters. The summary keeps two remembered flags: whether it is expanded, and whether the last
 * text layout overflowed. The layout callback sets the second flag, and that flag decides whether
 * the toggle row appears. The note field keeps no state of its own, so the caller owns the text
 * and gets every edit, focus change and Done press.
 */
package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import com.fendevik.evolv.components.fields.textField.Hint
import com.fendevik.evolv.components.fields.textField.TextArea
import com.fendevik.evolv.components.fields.textField.TextFieldProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiModifierOption

/**
 * Shows the variant and options as one comma-separated line, cut to maxLines until the user
 * expands it.
 */
@Composable
internal fun NewCartItemChoicesCard(
    menuItemVariant: String,
    choicesList: List<UiModifierOption>,
    menuOptionsList: List<UiModifierOption>,
    maxLines: Int = 2,
    bottomPadding: Int = 0,
) {
    var isExpanded by remember { mutableStateOf(value = false) }
    // Starts false, so the toggle only shows up after the first layout reports that the text was
    // cut.
    var hasVisualOverflow by remember { mutableStateOf(value = false) }
    // Animates the arrow from 0 to 180 degrees on expand, so it points up while expanded.
    val rotation = animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "",
    )
    // For variant "Large", choice Cheese with quantity 2 and option Sauce with quantity 1, this
    // gives "Large, Cheese (2), Sauce (1)". Only a blank variant is dropped by the filter, since
    // every option entry contains " (".
    val options = buildList {
        add(menuItemVariant)
        addAll(choicesList.map { "${it.name} (${it.quantity})" })
        addAll(menuOptionsList.map { "${it.name} (${it.quantity})" })
    }.filter { it.isNotBlank() }.joinToString(", ")

    Column(
        modifier = Modifier.padding(bottom = bottomPadding.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Once expanded, the line limit is lifted and the layout stops reporting overflow. The
        // toggle still stays visible because isExpanded is checked as well.
        Text(
            text = options,
            color = EvolvTheme.colors.content.tertiary.default,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { hasVisualOverflow = it.hasVisualOverflow },
            style = EvolvTheme.typography.paragraph.xSmall.regular,
        )

        // The expand/collapse toggle is only offered when the text is cut off or already expanded
        if (hasVisualOverflow || isExpanded) {
            // Tapping anywhere in the row flips the expanded state, which also retargets the arrow
            // animation.
            Row(
                modifier = Modifier
                    .padding(top = EvolvTheme.spacing.frog)
                    .clickable { isExpanded = !isExpanded },
                horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.ant),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = if (isExpanded) {
                        stringResource(R.string.show_less)
                    } else {
                        stringResource(R.string.show_more)
                    },
                    color = EvolvTheme.colors.primaryContentColor,
                    style = EvolvTheme.typography.label.small,
                )

                // Decorative only, with no content description, because the text beside it already
                // gives the action.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_evo_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotation.value),
                )
            }
        }
    }
}

@Composable
internal fun CartNote(
    modifier: Modifier = Modifier,
    note: String,
    onDoneClicked: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onNoteValueChange: (String) -> Unit,
) {
    // The warning appears only above 140 characters: a note of exactly 140 gets no hint.
    val warningHint = if (note.length > 140) {
        Hint(
            stringResource(R.string.note_exceeds_140_characters_shorten_it),
            TextFieldProperties.HintState.Negative,
            painterResource(R.drawable.ic_cart_note_warning),
            true
        )
    } else {
        null
    }

    // The label appears only when the note has non-whitespace text, so an empty field shows just
    // the placeholder. The keyboard's Done action calls onDoneClicked.
    TextArea(
        value = note,
        onValueChange = onNoteValueChange,
        placeholder = stringResource(R.string.write_note),
        label = if (note.isNotBlank()) stringResource(R.string.note) else null,
        hint = warningHint,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged {
                // Called on every focus change with the new focus state, both when focus is gained
                // and when it is lost.
                onFocusChanged(it.isFocused)
            },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = {
                onDoneClicked()
            }
        )
    )
}
