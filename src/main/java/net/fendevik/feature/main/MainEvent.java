/*
 * Base type without members, shared by the events of the main screen.
 */
package net.fendevik.feature.main;

public abstract class MainEvent {
}
