package net.fendevik.feature.home

/**
 * The kinds of attribute groups home asks for; [typeId] is the `typeId` query value of
 * "restaurant-list/attributes-groups-by-type" (1: the restaurant categories, 2: the grocery
 * categories, as the backend groups them).
 */
enum class AttributesGroupsType(val typeId: Int) {
    CUISINES(1),
    GROCERY(2),
    COLLECTIONS(3),
    GROCERY_ADS_FLAT(4),
    PARTNER_WITH_MENU(5),
    VILLAGE_TABBED(6),
}
