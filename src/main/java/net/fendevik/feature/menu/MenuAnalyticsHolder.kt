package net.fendevik.feature.menu

import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics

/**
 * Holds one FendevikAnalytics instance and exposes it unchanged.
 */
class MenuAnalyticsHolder(
    val analytics: FendevikAnalytics,
)
