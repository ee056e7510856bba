/*
 * Wraps a FendevikAnalytics instance and exposes it as a public property.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics

class LogEventsUseCase(
    val analytics: FendevikAnalytics,
)
