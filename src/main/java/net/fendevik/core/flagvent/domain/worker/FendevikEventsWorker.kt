package net.fendevik.core.flagvent.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Worker to handle synchronizing logged analytical events.
 *
 * @param appContext [Context].
 * @param workerParams [WorkerParameters] to pass to [CoroutineWorker].
 */
class FendevikEventsWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {
    companion object {
        const val defaultSyncFlags = 0
    }

    /**
     * Resolved lazily from Koin on first access, so FendevikAnalytics must be bound before doWork
     * runs.
     */
    private val analytics by inject<FendevikAnalytics>()

    /**
     * Synchronizes the cached analytics events.
     *
     * @return [Result.success] when the events were synchronized,
     * otherwise [Result.retry].
     */
    override suspend fun doWork(): Result {
        // Every exception is logged and turned into a retry, so WorkManager reschedules the sync
        // under its backoff policy instead of marking it failed.
        return try {
            analytics.syncCachedFendevikEvents()
            Result.success()
        } catch (exception: Exception) {
            Timber.tag("FendevikEventsWorker").e(exception, "Worker failed")
            Result.retry()
        }
    }
}
