/*
 * Sends MainEventDismiss.instance to the view model only when confirmed is true; null or false
 * sends nothing.
 */
package net.fendevik.feature.main

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.BooleanTriggerEffect(
    confirmed: Boolean?,
    manipulator: MainViewModel
) {
    confirmed?.takeIf { it }?.let { manipulator.onEvent(MainEventDismiss.instance) }
}
