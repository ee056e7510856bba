/*
 * Exposes the remote payment source, the stored selected-method source and an IO dispatcher as
 * public properties that SubscribeFlow reads.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource

class PaymentRepositoryImpl(
    val remotePaymentSource: PaymentIntent,
    val localSelectedPaymentMethodSource: LocalSelectedPaymentMethodSource,
    val ioDispatcher: CoroutineDispatcher,
) : PaymentRepository
