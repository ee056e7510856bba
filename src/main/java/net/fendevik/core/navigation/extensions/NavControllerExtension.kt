/*
 * Wraps NavController calls so that a null controller does nothing. Any exception thrown by
 * navigation, such as an unregistered route, is logged through Timber instead of being thrown.
 */
package net.fendevik.core.navigation.extensions

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

import timber.log.Timber

fun <T : Any> NavController?.navigateSafe(route: T) {
    try {
        this?.navigate(route)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * Pops back to route's destination and also removes that destination when inclusive is true.
 * Popped state is not saved, so it cannot be restored later.
 */
fun <T : Any> NavController?.popUntil(route: T, inclusive: Boolean = false) {
    try {
        this?.popBackStack(route = route, inclusive = inclusive, saveState = false)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun <T : Any> NavController?.navigateSafe(route: T, builder: NavOptionsBuilder.() -> Unit) {
    try {
        this?.navigate(route, builder)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

/**
 * This calls navigateUp, which follows the graph's Up hierarchy rather than simply popping the top
 * entry.
 */
fun NavController?.popBackSafe() {
    try {
        this?.navigateUp()
    } catch (e: Exception) {
        Timber.e(e)
    }
}
