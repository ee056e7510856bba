package net.fendevik.core.flagvent

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import net.fendevik.core.flagvent.domain.worker.FendevikEventsWorker

/**
 * Work requests that sync the cached analytics events once the device is online.
 */
object FlagventWorkRequests {
    fun oneTimeEventSyncWork(): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<FendevikEventsWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
}
