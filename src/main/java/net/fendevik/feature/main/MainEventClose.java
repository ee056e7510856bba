/*
 * Close event without data; callers use the shared instance field.
 */
package net.fendevik.feature.main;

public final class MainEventClose extends MainEvent {
    public static final MainEventClose instance = new MainEventClose();
}
