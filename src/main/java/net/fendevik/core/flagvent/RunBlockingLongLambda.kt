package net.fendevik.core.flagvent

import kotlinx.coroutines.runBlocking

/**
 * Reads the last stored event time, or 0 when there is none.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun FendevikEventLocalSource.lastEventTime(): Long = runBlocking(
        eventPreferences.ioDispatcher) {
        LastEventTimeReader(eventPreferences)() } ?: 0L
