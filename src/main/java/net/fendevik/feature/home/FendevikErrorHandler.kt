package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

// Swallows the error without emitting anything.
val fendevikErrorHandler: suspend FlowCollector<Any?>.(FendevikError) -> Unit = {}
