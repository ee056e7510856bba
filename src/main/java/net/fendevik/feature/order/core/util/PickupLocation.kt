package net.fendevik.feature.order.core.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

import net.fendevik.feature.order.R

/**
 * Opens the maps app on the fixed pickup place (the zone and hall names from the string
 * resources). Nothing happens when no app can show it.
 */
fun Activity.showPickupLocation() {
    val place = "${getString(R.string.lbl_fendevik_zone)} ${getString(R.string.lbl_leap_hall)}"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(place)}"))
    runCatching { startActivity(intent) }
}
