package net.fendevik.feature.order.checkout.domain.repository

/**
 * Declares no members, so any implementation satisfies it as is.
 */
interface CheckoutRepository {

}
