/*
 * Keeps the prime management state in a mutable flow that starts from defaults, and passes each
 * event to a new dispatcher.
 */
package net.fendevik.feature.prime

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow

class RecurringViewModel(val recurringRepository: RecurringSourceConfig) : ViewModel() {
    val state = MutableStateFlow(ManagePrimeState())

    fun onEvent(event: SubscriptionSheetEvent) = ManagePrimeEventDispatcher(this).invoke(event)
}
