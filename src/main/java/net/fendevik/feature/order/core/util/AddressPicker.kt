package net.fendevik.feature.order.core.util

import android.app.Activity
import android.content.Context

/**
 * Opens the maps app on the pickup place of a Leap order (see [showPickupLocation]). A context that
 * is not an activity shows nothing.
 */
fun openAddressPicker(context: Context) {
    (context as? Activity)?.showPickupLocation()
}
