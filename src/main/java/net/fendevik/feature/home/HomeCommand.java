/*
 * Marker type with no members, implemented by command classes such as SearchRestaurantsByCategory.
 */
package net.fendevik.feature.home;

public interface HomeCommand {
}
