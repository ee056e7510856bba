package net.fendevik.feature.order.core.analytics

/**
 * Marker type with no members; tracking is declared only on the implementation.
 */
interface Analytics
