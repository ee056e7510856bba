/*
 * Fetches the active subscription from the repository's remote source and turns each nullable
 * field into an empty string, false or a placeholder number. It reformats the start date and emits
 * one Subscription to the given collector.
 */
package net.fendevik.feature.prime

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionDetailsFlow(
    private val repository: PrimeRepository,
) {
    suspend operator fun invoke(collector: FlowCollector<Subscription>) {
        // The cast requires remoteSource to be a PrimeRemoteSourceImpl, and any other
        // implementation throws ClassCastException.
        val dto = (repository.remoteSource as PrimeRemoteSourceImpl)
            .getActiveSubscription()

        val invoiceUrl = dto.invoiceUrl.orEmpty()
        val status = dto.status.orEmpty()

        val startedOn = dto.startedOn
            ?.takeIf { it.isNotBlank() }
            ?.let { raw ->
                try {
                    // The input must match this UTC pattern with milliseconds. A blank,
                    // unparseable or differently shaped value leaves startedOn empty through the
                    // catch and orEmpty.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    val date = sdf.parse(raw)
                    date?.let {
                        val targetSdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                        // Start date is shown in UTC+3
                        targetSdf.timeZone = TimeZone.getTimeZone("GMT+3")
                        targetSdf.format(it)
                    }
                } catch (e: Exception) {
                    null
                }
            }
            .orEmpty()

        val expiresOn = dto.expiresOn.orEmpty()

        val planId = dto.subscriptionId.orEmpty()
        val planModel = dto.planDetails?.toPlanModel() ?: PriceDefaults.empty

        val userId = dto.userId
        val invoiceId = dto.invoiceId.orEmpty()

        val hasActiveRecurring = dto.hasActiveRecurring ?: false

        val recurring = dto.recurring?.let {
            // A missing duration becomes Int.MIN_VALUE and a missing amount becomes
            // Double.MIN_VALUE, which SubscriptionDetailsCollector turns into an empty price
            // label.
            RecurringSubscriptionInfo(
                subscriptionRecurringId = it.subscriptionRecurringId.orEmpty(),
                count = it.durationInDays ?: Int.MIN_VALUE,
                amount = it.amount ?: Double.MIN_VALUE,
                nextBillingDate = it.nextBillingDate.orEmpty(),
            )
        }


        // One value is emitted per invocation, and a fetch that throws propagates before any
        // emission.
        collector.emit(Subscription(
            invoiceUrl = invoiceUrl,
            status = status,
            startedOn = startedOn,
            expiresOn = expiresOn,
            planDetails = planModel,
            invoiceId = invoiceId,
            active = hasActiveRecurring,
            billing = recurring
        ))
    }
}
