/*
 * Builds the fixed list of six filter tags once, when the class loads. The ids run from 1 to 6 in
 * list order. Each tag pairs a string resource with an optional drawable; only the first three
 * have icons, and the rest pass null. Every tag starts with its boolean flag false and ends with a
 * fixed text name.
 */
package net.fendevik.feature.home;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class HomeFilterTabs {
    public static final List<FilterTag> filterTabs;

    static {
        int lbl_prime = R.string.lbl_prime;
        int icon_prime_tag = R.drawable.icon_prime_tag;
        FilterTag prime = new FilterTag(1, lbl_prime, icon_prime_tag, false, "Prime");
        int lbl_offers = R.string.lbl_offers;
        int ic_offers_tag = R.drawable.ic_offers_tag;
        FilterTag offers = new FilterTag(2, lbl_offers, ic_offers_tag, false, "Offers");
        int lbl_nearest_by = R.string.lbl_nearest_by;
        int ic_nerest_tag = R.drawable.ic_nerest_tag;
        FilterTag nearestBy = new FilterTag(3, lbl_nearest_by, ic_nerest_tag, false, "Nearest By");
        int lbl_delivery_offers = R.string.lbl_delivery_offers;
        FilterTag deliveryOffers = new FilterTag(4, lbl_delivery_offers, null, false, "Delivery Offers");
        int lbl_new = R.string.lbl_new;
        FilterTag newTag = new FilterTag(5, lbl_new, null, false, "New");
        int lbl_schedule_delivery = R.string.lbl_schedule_delivery;
        // Sorting with the id comparators orders tags by id, so reordering this list alone does
        // not change a sorted result.
        filterTabs = CollectionsKt.listOf(new FilterTag[]{prime, offers, nearestBy, deliveryOffers, newTag,
                new FilterTag(6, lbl_schedule_delivery, null, false, "Scheduled Delivery")});
    }
}
