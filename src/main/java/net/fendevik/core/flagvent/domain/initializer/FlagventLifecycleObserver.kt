package net.fendevik.core.flagvent.domain.initializer

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import net.fendevik.core.flagvent.FlagventWorkRequests

/**
 * Flagvent Lifecycle observer class to detect and whenever app enter background
 * initialize analytics synchronization.
 *
 * @property context [ApplicationContext][Context].
 */
class FlagventLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {

    /**
     * KEEP leaves any pending or running work with this unique name in place, so repeated
     * backgrounding does not queue a second sync.
     */
    override fun onStop(owner: LifecycleOwner) {
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "OneTimeFendevikEventsWork",
                ExistingWorkPolicy.KEEP,
                FlagventWorkRequests.oneTimeEventSyncWork(),
            )
    }
}
