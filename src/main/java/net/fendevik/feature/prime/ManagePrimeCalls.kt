package net.fendevik.feature.prime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The request that cancels a recurring subscription (CancelSubscriptionApi), bound in Koin under
 * [PrimeStateMarker].
 */
interface CancelSubscriptionSource : PrimeStateMarker {
    suspend fun cancelSubscription(subscriptionId: String)
}

/**
 * Cancels the recurring subscription; emits once when the backend has taken it.
 */
internal fun RecurringSourceConfig.subscriptionStatusUseCase(subscriptionId: String): Flow<Unit> = flow {
    emit(remoteRecurringSource.cancelSubscription(subscriptionId))
}

/**
 * The error sheet on the manage screen was dismissed.
 */
internal object ManagePrimeDismiss : SubscriptionSheetEvent()

/**
 * The ManagePrimeEntry argument that carries the recurring subscription as JSON.
 */
internal const val KEY_RECURRING = "recurring"
