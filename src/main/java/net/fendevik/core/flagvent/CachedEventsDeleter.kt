/*
 * Removes the given cached events from the local database by their ids; an empty list makes no
 * database call.
 */
package net.fendevik.core.flagvent

internal class CachedEventsDeleter(
    private val cachedEvents: FendevikEventsListDomain,
    private val database: FendevikEventLocalSource,
) {
    suspend fun delete() {
        val ids = cachedEvents.events.map { it.id }
        if (ids.isNotEmpty()) {
            database.eventDao.deleteEvents(ids)
        }
    }
}
