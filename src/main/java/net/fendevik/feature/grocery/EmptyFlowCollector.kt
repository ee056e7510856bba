/*
 * Returns at once without emitting any value to the given collector.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

suspend fun collectNothing(collector: FlowCollector<Any>) {
}
