/*
 * Abstract class with no members; cannot be instantiated directly.
 */
package net.fendevik.feature.home;

public abstract class HomeUiEvent {
}
