/*
 * Shows a provider's membership numbers as a bordered list and lets the user select or delete
 * entries. ProviderNumberList draws a header with the provider's label and an edit link, one
 * NumberItem row per membership item, and then up to two validation messages. A single
 * showEditLabel flag drives both the header link and every row. When it is true, each row shows a
 * radio button for selection. When it is false, each row shows a trash icon for deletion. The
 * component holds no state of its own: the caller supplies the selection and the flag, and
 * receives each row's item through the callbacks.
 */
package net.fendevik.feature.coupons.presentation.ui.provider.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.presentation.data.UiMembershipsItem
import net.fendevik.feature.coupons.presentation.data.provider.ProviderType
import net.fendevik.feature.coupons.presentation.data.provider.UiMembership
import net.fendevik.feature.coupons.presentation.ui.ValidationMassage
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.lightNeutral4
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.orange
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.red

/**
 * Draws one row: the number, an optional default label, and one trailing control picked by
 * showEditLabel, with a divider underneath. The row only forwards clicks to onClick or
 * onDeleteClick and never changes its own selection or visibility.
 */
@Composable
fun NumberItem(
    number: String,
    showEditLabel: Boolean,
    isDefault: Boolean,
    isSelected: Boolean,
    onDeleteClick: () -> Unit,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(number)
            // The weighted spacer takes all leftover width, so the default label and the trailing
            // control sit at the right end however long the number is.
            Spacer(modifier = Modifier.weight(1f))

            if (isDefault) {
                Text(
                    text = stringResource(R.string.lbl_default),
                    color = EvolvTheme.colors.content.tertiary.default,
                    style = EvolvTheme.typography.label.small
                )
            }
            // This block and the next use opposite conditions, so only one control shows once the
            // fade settles. While showEditLabel is switching, both can be on screen for a moment,
            // one fading in and the other fading out.
            AnimatedVisibility(
                visible = showEditLabel,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                RadioButton(
                    selected = isSelected,
                    onClick = onClick,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = orange,
                        unselectedColor = lightNeutral4,
                        disabledSelectedColor = lightNeutral4,
                        disabledUnselectedColor = lightNeutral4,
                    )
                )
            }
            AnimatedVisibility(
                visible = showEditLabel.not(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Padding comes before clickable, so only the icon inside the padding responds to
                // taps, not the padded margin around it.
                Icon(
                    modifier = Modifier
                        .padding(
                            start = EvolvTheme.spacing.frog,
                            top = EvolvTheme.spacing.koala,
                            end = EvolvTheme.spacing.frog,
                            bottom = EvolvTheme.spacing.koala
                        )
                        .clickable(
                            onClick = { onDeleteClick() }
                        ),
                    painter = painterResource(R.drawable.ic_trash),
                    contentDescription = null,
                    tint = red
                )
            }
        }

        // Every row ends with this divider, including the last row in the list.
        HorizontalDivider(
            modifier = Modifier.padding(start = EvolvTheme.spacing.bird, end = EvolvTheme.spacing.bird),
            thickness = 1.dp,
            color = EvolvTheme.colors.border.default
        )

    }
}

/**
 * Maps each membership item to a NumberItem. It marks the row whose item equals selectedNumber as
 * selected, and passes that row's item to onDeleteNumberClick or onNumberSelect. A null
 * selectedNumber leaves every radio button unselected.
 */
@Composable
internal fun ProviderNumberList(
    providerType: ProviderType,
    membershipsItems: List<UiMembershipsItem>,
    selectedNumber: UiMembershipsItem?,
    onDeleteNumberClick: (UiMembershipsItem) -> Unit,
    onNumberSelect: (UiMembershipsItem) -> Unit,
    showEditLabel: Boolean,
    onEdit: () -> Unit,
    membership: UiMembership?,
    otherMembership: UiMembership?,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(providerType.selectNumberLabel),
                style = EvolvTheme.typography.label.medium
            )

            // The edit link uses the same showEditLabel flag that switches the rows to radio
            // buttons, so it appears and disappears together with them.
            AnimatedVisibility(
                visible = showEditLabel,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Text(
                    modifier = Modifier.clickable(
                        onClick = onEdit
                    ),
                    text = stringResource(R.string.lbl_edit),
                    color = EvolvTheme.colors.content.tertiary.default,
                    style = EvolvTheme.typography.label.small
                )
            }
        }

        Spacer(modifier = Modifier.height(EvolvTheme.spacing.turtle))

        // The border and white background frame the whole list. The padding comes last, so rows
        // are inset by the turtle spacing inside that frame on both sides.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = EvolvTheme.colors.border.default,
                    shape = EvolvTheme.shapes.venus
                )
                .background(color = Color.White)
                .padding(start = EvolvTheme.spacing.turtle, end = EvolvTheme.spacing.turtle),
            verticalArrangement = Arrangement.Center
        ) {
            // Each key joins the position and the id; for example, index 2 with id 7 gives "2.7".
            // Keys stay unique even if two items share an id. Removing an item shifts the index of
            // every later item, so their keys change as well.
            itemsIndexed(
                items = membershipsItems,
                key = { i, item -> "$i.${item.id}" }
            ) { _, item ->
                NumberItem(
                    number = item.membershipId,
                    showEditLabel = showEditLabel,
                    isDefault = item.isDefault,
                    isSelected = item == selectedNumber,
                    onDeleteClick = { onDeleteNumberClick.invoke(item) },
                    onClick = { onNumberSelect.invoke(item) }
                )
            }
        }
        // The two memberships are checked on their own, so zero, one or both messages can appear.
        // Each message is composed only when its membership is not null, and it is visible only
        // when success is false.
        if (membership != null) {
            ValidationMassage(
                isVisible = membership.success.not(),
                title = membership.message
            )
        }
        if (otherMembership != null) {
            ValidationMassage(
                isVisible = otherMembership.success.not(),
                title = otherMembership.message
            )
        }
    }
}
