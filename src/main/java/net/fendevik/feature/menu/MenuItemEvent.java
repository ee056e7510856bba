/*
 * Marker interface without members, implemented by MenuItemQuantityChanged.
 */
package net.fendevik.feature.menu;

public interface MenuItemEvent {
}
