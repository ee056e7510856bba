package net.fendevik.core.flagvent

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

/**
 * Ignores the error and emits nothing.
 */
@Suppress("NOTHING_TO_INLINE")
private suspend inline fun ExperimentFeatureFlagRepository.synchronize(collector: FlowCollector<*>, error: FendevikError) {}
