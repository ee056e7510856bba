package net.fendevik.feature.prime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The FAQ link the screen's FAQ button opens, one per state (StateFlowWrapper, through
 * CollectorWrapper): the active subscription's plan's while it shows, else the selected plan's.
 */
@Suppress("UNCHECKED_CAST")
fun PrimeStateTextFlow(state: MutableStateFlow<PrimeState>): Flow<String> = StateFlowWrapper(state) as Flow<String>
