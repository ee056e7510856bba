/*
 * Declares how event synchronization work is scheduled: once, or repeating at an interval the
 * caller gives.
 */
package net.fendevik.core.flagvent.domain.worker

import android.content.Context

/**
 * [FendevikWorker] schedules the event synchronization work.
 */
@Suppress("TooManyFunctions")
interface FendevikWorker {
    fun enqueueOneTimeEventSyncWork(context: Context)
    fun enqueuePeriodicEventSyncWork(context: Context, repeatInterval: Long)
}
