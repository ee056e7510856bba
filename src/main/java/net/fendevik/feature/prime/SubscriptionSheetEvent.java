package net.fendevik.feature.prime;

/**
 * Base for events related to subscription sheets.
 */
public abstract class SubscriptionSheetEvent {
}
