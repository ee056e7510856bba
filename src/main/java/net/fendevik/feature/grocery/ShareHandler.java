package net.fendevik.feature.grocery;

/**
 * Shares a store or a menu item through a generated deep link.
 */
public interface ShareHandler {
    void shareRestaurant(ShareButtonClicked event);

    void shareMenuItem(ShareItemParamsImpl event);
}
