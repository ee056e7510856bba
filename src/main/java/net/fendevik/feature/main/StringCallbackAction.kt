/*
 * Invokes callback with the receiver only when it is non-null.
 */
package net.fendevik.feature.main

internal suspend fun String?.StringCallbackAction(callback: (String) -> Unit) {
    if (this@StringCallbackAction == null) return
    callback.invoke(this@StringCallbackAction)
}
