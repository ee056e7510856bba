/*
 * Refresh event without data; callers use the shared instance field.
 */
package net.fendevik.feature.main;

public final class MainEventRefresh extends MainEvent {
    public static final MainEventRefresh instance = new MainEventRefresh();
}
