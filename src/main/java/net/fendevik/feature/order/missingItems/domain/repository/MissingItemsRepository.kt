package net.fendevik.feature.order.missingItems.domain.repository

/**
 * Declares no members, so this type by itself offers no submit call.
 */
interface MissingItemsRepository
