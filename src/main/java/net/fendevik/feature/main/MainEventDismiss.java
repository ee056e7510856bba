/*
 * Dismiss event without data; callers use the shared instance field.
 */
package net.fendevik.feature.main;

public final class MainEventDismiss extends MainEvent {
    public static final MainEventDismiss instance = new MainEventDismiss();
}
