/*
 * Launches external activities from a Context. A number opens the dialer and a URI opens a viewer.
 * Failures are caught instead of crashing the caller.
 */
package net.fendevik.core.navigation.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.core.content.ContextCompat

import net.fendevik.core.navigation.R

fun Context.navigateToCallDial(phoneNumber: String) {
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
    // If starting the dialer fails, for example because no app handles ACTION_DIAL, the error is
    // dropped without any user feedback.
    runCatching {
        startActivity(intent)
    }
}

fun Context.openUrl(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    runCatching {
        ContextCompat.startActivity(this, intent, null)
    }.onFailure {
        Toast.makeText(
            this,
            getString(R.string.intent_can_not_be_handled),
            Toast.LENGTH_SHORT
        ).show()
    }
}
