/*
 * Reads the secure Android ID, cut to 15 characters; a null result or any thrown error gives an
 * empty string.
 */
package net.fendevik.feature.auth

import android.content.Context
import android.provider.Settings

fun Context.getAndroidId(): String = runCatching {
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        ?.take(15)
        .orEmpty()
}.getOrNull().orEmpty()
