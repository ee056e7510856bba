/*
 * A shared suspend receiver lambda that collects nothing and returns at once.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector

val EmptyFlowCollectorLambda: suspend FlowCollector<Any?>.() -> Unit = {}
