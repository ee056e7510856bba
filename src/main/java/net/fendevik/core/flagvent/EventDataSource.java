/*
 * Declares four suspending event operations: store one event, read events, bump retries for ids,
 * and delete by ids, each reporting its result through the Continuation.
 */
package net.fendevik.core.flagvent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Interface for the Data Access Object.
 */
public interface EventDataSource {
    Object cacheFlag(FendevikEventsEntity event, Continuation<? super Unit> continuation);

    Object getRetryableEvents(Continuation<? super List<FendevikEventsEntity>> continuation);

    Object incrementRetryForEvents(List<Integer> ids, Continuation<? super Unit> continuation);

    Object deleteEvents(List<Integer> ids, Continuation<? super Unit> continuation);
}
