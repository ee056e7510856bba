/*
 * Receiver for share requests: one for a restaurant, one for a menu item.
 */
package net.fendevik.feature.menu;

public interface MenuNavigationEvent {

    void shareRestaurant(ShareButtonClicked event);

    void shareMenuItem(MenuItemShareRequest event);
}
