package net.fendevik.feature.order.trackDriver.domain.repository

/**
 * Declares no members, so an implementing class needs no overrides.
 */
interface TrackDriverRepository {
}
