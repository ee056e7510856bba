package net.fendevik.feature.order.trackDriver.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * The driver block shown from the order's details, which carry only the driver's name and
 * mobile: [NewDriverDetails] without the vehicle.
 */
@Composable
fun DriverDetails(
    name: String,
    onCallClick: () -> Unit,
    onMessageClick: () -> Unit,
) {
    NewDriverDetails(
        driverName = name,
        brand = "",
        platNumber = "",
        isMotorcycle = false,
        onWhatsAppClick = onCallClick,
        onPhoneCallClick = onMessageClick,
    )
}
