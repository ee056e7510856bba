package com.evbedex.buyerapp.utility

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GenericPollingManager(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) {

    private val pollingJobs = ConcurrentHashMap<String, Job>()

    /**
     * Starts a polling job for a given key.
     * @param key Unique identifier for this polling job.
     * @param intervalSeconds Polling interval in seconds.
     * @param task A suspending function to execute on each poll.
     */
    fun startPolling(
        key: String,
        intervalSeconds: Long,
        task: suspend (String) -> Unit
    ) {
        // A key that is already polling is left as is, and the new interval and task are ignored.
        if (pollingJobs.containsKey(key)) return

        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            System.err.println("Coroutine exception for key '$key': ${throwable.message}")
        }

        // The first run starts at once and the wait follows each run, so the period is task time
        // plus the interval.
        val job = scope.launch(exceptionHandler) {
            while (isActive) {
                try {
                    task(key)
                } catch (e: Exception) {
                    System.err.println("Error during polling for key '$key': ${e.message}")
                    e.printStackTrace()
                }
                // For example, 5 seconds waits 5000 ms.
                delay(intervalSeconds * 1000)
            }
        }

        pollingJobs[key] = job
    }

    /**
     * Stop polling for a specific key.
     */
    fun stopPolling(key: String) {
        // Unknown keys are ignored; removal lets the same key start again.
        pollingJobs[key]?.cancel()
        pollingJobs.remove(key)
    }

    /**
     * Stop all polling jobs.
     */
    fun stopAll() {
        pollingJobs.values.forEach { it.cancel() }
        pollingJobs.clear()
    }
}
