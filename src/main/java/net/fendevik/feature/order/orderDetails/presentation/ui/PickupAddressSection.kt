/*
 * Shows the pickup part of an order: a semibold "pickup from" heading above an AddressContainer
 * whose name, address and take-away icon all come from fixed resources. Tapping the container
 * calls showPickupLocation on the Activity given to the constructor. The content is an
 * AnimatedVisibilityScope extension, so it has to be called inside an AnimatedVisibility block.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.ui.AddressContainer
import net.fendevik.feature.order.core.util.showPickupLocation

/**
 * Holds the Activity only so that the click handler has a receiver for showPickupLocation.
 */
internal class PickupAddressSection(private val activity: Activity) {

    @Composable
    fun AnimatedVisibilityScope.renderPickupAddress() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Text(
                    text = stringResource(id = R.string.lbl_pickup_from),
                    modifier = Modifier.padding(bottom = 15.dp),
                    color = black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start
                )
                AddressContainer(
                    name = stringResource(id = R.string.lbl_fendevik_zone),
                    address = stringResource(id = R.string.lbl_leap_hall),
                    iconRes = R.drawable.ic_take_away,
                    onClick = activity.run {
                        // Keyed on activity, the same click lambda is reused across recompositions
                        // and is only rebuilt when a different Activity is passed in.
                        remember(activity) { { activity.openPickupLocation() } }
                    },
                )
            })
    }

    /**
     * Forwards to showPickupLocation, which runs with this Activity as its receiver.
     */
    private fun Activity.openPickupLocation(): Unit = showPickupLocation()
}
