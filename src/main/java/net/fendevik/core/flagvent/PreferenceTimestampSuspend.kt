package net.fendevik.core.flagvent

/**
 * Use case for storing the last event time in the event preferences.
 */
internal class PreferenceTimestampSuspend(
    private val localStore: FendevikEventLocalSource,
    private val timestamp: Long,
) {
    suspend operator fun invoke(){
        // This stores the timestamp passed to the constructor, not the current time.
        localStore.eventPreferences.updateLastEventTime(
            timestamp = timestamp
        )
    }
}
