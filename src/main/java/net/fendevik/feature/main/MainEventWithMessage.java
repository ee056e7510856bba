/*
 * Main screen event that carries one message string, set by the constructor.
 */
package net.fendevik.feature.main;

public final class MainEventWithMessage extends MainEvent {
    public final String message;

    public MainEventWithMessage(String message) {
        this.message = message;
    }
}
