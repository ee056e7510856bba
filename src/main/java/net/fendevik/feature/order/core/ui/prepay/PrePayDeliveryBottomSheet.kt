/*
 * Shows a modal bottom sheet that explains pre-paid delivery terms. PrePayDeliveryBottomSheet puts
 * BottomSheetContent inside a Material ModalBottomSheetLayout, and the caller owns the
 * ModalBottomSheetState that shows and hides it. BottomSheetContent stacks a drag handle, a close
 * icon, a header and three DeliveryInfoItem rows. Tapping close only calls onDismiss, so the
 * caller must hide the sheet through its own state.
 */
package net.fendevik.feature.order.core.ui.prepay

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.EvolvThemeColors

/**
 * The opt-in is required because ModalBottomSheetLayout and ModalBottomSheetState are marked with
 * ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PrePayDeliveryBottomSheet(
    sheetState: ModalBottomSheetState,
    onDismiss: () -> Unit,
) {
    // The sheet surface has 16dp rounded corners.
    val shape = RoundedCornerShape(CornerSize(16.dp))

    // The content lambda is empty, so this layout draws only the sheet and its scrim over whatever
    // the caller places around it.
    ModalBottomSheetLayout(
        sheetContent = { BottomSheetContent(onDismiss) },
        sheetState = sheetState,
        sheetShape = shape,
        content = {},
    )
}

@Composable
fun BottomSheetContent(onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The Box aligns its children to the top start, but the handle's own align(Center)
        // overrides that, so the 36dp by 4dp bar sits centred horizontally, 8dp below the top
        // edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Divider(
                modifier = Modifier
                    .width(36.dp)
                    .align(alignment = Alignment.Center),
                thickness = 4.dp,
                color = EvolvTheme.colors.border.default,
            )
        }

        // The padding modifier comes before clickable, so the 16dp padding lies outside the click
        // target and only the icon's own bounds respond to taps.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .padding(16.dp)
                .clickable { onDismiss() },
        )

        // This full-width line separates the handle and close row from the body.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = EvolvTheme.colors.border.default,
        )

        // Bottom padding is 0 because the trailing Spacer already adds the gap at the end.
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp),
        ) {
            Text(
                text = stringResource(R.string.delivery_title),
                color = EvolvThemeColors.primaryContentColor(EvolvTheme),
                style = EvolvTheme.typography.heading.small,
            )

            Text(
                text = stringResource(R.string.delivery_subtitle),
                color = EvolvTheme.colors.content.tertiary.default,
                style = EvolvTheme.typography.paragraph.small.regular,
            )

            // A Spacer with 0dp width and 16dp vertical padding measures 16 + 16 = 32dp tall, so
            // each gap between blocks is 32dp.
            Spacer(modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp))

            // The three rows appear in this fixed order: no tracking, delivery time, then support.
            // Each takes its icon and both strings from resources.
            DeliveryInfoItem(
                icon = ImageVector.vectorResource(R.drawable.ic_location_slash),
                title = stringResource(R.string.no_tracking_title),
                description = stringResource(R.string.no_tracking_desc),
            )

            Spacer(modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp))

            DeliveryInfoItem(
                icon = ImageVector.vectorResource(R.drawable.ic_clock_badge),
                title = stringResource(R.string.delivery_time_title),
                description = stringResource(R.string.delivery_time_desc),
            )

            Spacer(modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp))

            DeliveryInfoItem(
                icon = ImageVector.vectorResource(R.drawable.ic_phone_slash),
                title = stringResource(R.string.support_title),
                description = stringResource(R.string.support_desc),
            )

            // This last Spacer leaves a 32dp gap below the final row at the bottom of the sheet.
            Spacer(modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp))
        }
    }
}

/**
 * Renders one row: an icon on the left and a title stacked over a description, both vertically
 * centred within the row.
 */
@Composable
fun DeliveryInfoItem(icon: ImageVector, title: String, description: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 16dp end padding keeps the text away from the icon.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp),
        )

        // The title uses the small label style and the description the smaller tertiary paragraph
        // style, matching the header's two-level contrast.
        Column {
            Text(
                text = title,
                color = EvolvThemeColors.primaryContentColor(EvolvTheme),
                style = EvolvTheme.typography.label.small,
            )

            Text(
                text = description,
                color = EvolvTheme.colors.content.tertiary.default,
                style = EvolvTheme.typography.paragraph.small.regular,
            )
        }
    }
}
