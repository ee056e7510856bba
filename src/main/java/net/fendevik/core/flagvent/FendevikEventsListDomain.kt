/*
 * eventList hands back the same ArrayList typed as a read-only List, not a copy.
 */
package net.fendevik.core.flagvent

data class FendevikEventsListDomain(
    val events: ArrayList<FendevikEventDomain>
) {
    fun eventList(): List<FendevikEventDomain> = events
}
