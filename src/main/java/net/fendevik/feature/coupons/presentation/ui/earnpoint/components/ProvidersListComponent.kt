/*
 * Draws a bordered column of provider rows, one ProviderComponent per item, with inset dividers
 * between rows. Selection is not stored here: the caller passes selectedProviderId and learns of
 * changes through onSelectChange, which also gets the row's providerName. A request to open a
 * provider becomes a NavigateToProviderScreen action built from the item, its name and the cartId
 * given here.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.coupons.presentation.data.UiProvidersItem
import net.fendevik.feature.coupons.presentation.ui.earnpoint.data.EarnPointNavigationAction
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.lightNeutral4

/**
 * A row counts as selected only when its providerId equals selectedProviderId, so duplicate ids
 * would mark several rows selected.
 */
@Composable
fun ProvidersListComponent(
    items: List<UiProvidersItem>,
    cartId: String,
    selectedProviderId: Int?,
    onGoTOProviderScreen: (EarnPointNavigationAction) -> Unit,
    onSelectChange: (Int, String) -> Unit
) {
    // Border comes before padding, so the top and bottom spacing sits inside the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = lightNeutral4,
                shape = EvolvTheme.shapes.venus
            )
            .padding(top = EvolvTheme.spacing.bird, bottom = EvolvTheme.spacing.bird),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index is used only to decide whether a divider follows the row.
        items.forEachIndexed  { itemIndex, item ->

            val isSelected =  selectedProviderId == item.providerId
            // Null, empty or whitespace-only memberships leave the provider unselectable.
            val hasMemberships =  !item.defaultMemberships.isNullOrBlank()
            // Each callback is wrapped per item so the parent can tell which provider fired it;
            // onSelectChange passes on the Int from the row together with this item's name.
            ProviderComponent(
                provider = item,
                isSelected = isSelected,
                isEnabled = hasMemberships,
                onGoTOProviderScreen = {
                    onGoTOProviderScreen(
                        EarnPointNavigationAction.NavigateToProviderScreen(
                            item,
                            item.providerName,
                            cartId,
                        ),
                    )
                },
                onSelectChange = { onSelectChange(it, item.providerName) },
            )

            // With three items, indexes 0 and 1 get a divider and index 2 does not; an empty list
            // leaves just the empty bordered column.
            if (itemIndex != items.lastIndex) {
                // Inset on both sides by the same spacing as the column, so dividers do not touch
                // the border.
                HorizontalDivider(
                    modifier = Modifier.padding(
                        start = EvolvTheme.spacing.bird,
                        top = EvolvTheme.spacing.bee,
                        end = EvolvTheme.spacing.bird,
                        bottom = EvolvTheme.spacing.bee
                    ),
                    thickness = 1.dp,
                    color = EvolvTheme.colors.border.default
                )
            }
        }

    }
}
