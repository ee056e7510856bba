/*
 * Shows short toasts, and toastError falls back to a default error string resource when the
 * message is null.
 */
package net.fendevik.core.ui.extensions

import android.content.Context
import android.widget.Toast
import net.fendevik.core.ui.R

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.toastError(message: String?) {
    toast(message ?: getString(R.string.error_message_default))
}
