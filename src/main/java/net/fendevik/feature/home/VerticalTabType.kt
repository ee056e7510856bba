package net.fendevik.feature.home

/**
 * The home vertical tabs; [id] is the tab id the backend sends in "restaurant-list/verticalTabs"
 * (1: restaurants, 2: grocery).
 */
enum class VerticalTabType(val id: Int) {
    RESTAURANTS(1),
    GROCERY(2),
    OFFERS(3),
    PHARMACY(4),
    HALAL_EAT(5),
    NOON(6),
    SHOPS(7);

    /**
     * How the restaurants tab's list is ordered.
     */
    enum class RestaurantSort {
        Default,
        Prime,
        HighestOffer,
        MostRated,
    }
}
