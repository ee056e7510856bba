package net.fendevik.feature.order.coutdown.domain.repository

/**
 * Declares no members, so implementations have nothing to override.
 */
interface CountDownRepository
