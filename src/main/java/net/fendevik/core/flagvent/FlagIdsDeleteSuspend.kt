package net.fendevik.core.flagvent

/**
 * Use case that passes the IDs of the given events to the events DAO.
 *
 * @constructor Creates a [FlagIdsDeleteSuspend] for the specified events
 */
internal class FlagIdsDeleteSuspend(
    private val pendingFlags: FendevikEventsListDomain,
    private val localStore: FendevikEventLocalSource,
) {
    suspend operator fun invoke() {
        val ids = pendingFlags.events.map { it.id }
        // An empty batch skips the DAO call. Otherwise the retry count of every pending event goes
        // up by one.
        if (ids.isNotEmpty()) {
            localStore.eventDao.incrementRetryForEvents(ids)
        }
    }
}
