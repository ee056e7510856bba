/*
 * Reports whether this is a debug build, and allows logging only then.
 */
package net.fendevik.core.utils

val isDebug: Boolean
    get() = if (BuildConfig.DEBUG) {
        true
    } else {
        false
    }

fun canBeLogged(): Boolean = isDebug
