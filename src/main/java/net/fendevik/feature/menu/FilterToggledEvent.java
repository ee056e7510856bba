/*
 * Empty interface with no members; implementing it requires no methods.
 */
package net.fendevik.feature.menu;

public interface FilterToggledEvent {
}
