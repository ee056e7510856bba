/*
 * A shop that search shows as a UiPartner, carrying a store deep link as well. Equality comes from
 * the data class and compares only constructor properties. The hashCode and toString are written
 * by hand so they also cover the fixed isNew and isSoon flags.
 */
package net.fendevik.feature.search

import net.fendevik.core.ui.presentation.data.UiOffer
import net.fendevik.core.ui.presentation.data.UiPartner
import net.fendevik.core.ui.presentation.data.UiPartnerItem

internal data class UiShop(
    override val name: String,
    override val cuisines: List<String>,
    override val distance: Double,
    override val id: Int,
    override val isBusy: Boolean,
    override var isNowWorking: Boolean,
    override val isPrime: Boolean,
    override val logo: String,
    override val offers: List<UiOffer>,
    override val uiMenuItems: ArrayList<UiPartnerItem>,
    val storeDeepLink: String
) : UiPartner {
    /**
     * A shop is never reported as new or coming soon.
     */
    override val isNew: Boolean
        get() = false

    override val isSoon: Boolean
        get() = false

    // The constant isNew and isSoon flags take part in the hash as well.
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, wrapping on
        // Int overflow. If name hashes to 1 and cuisines to 2, the second step gives 33.
        // isNowWorking can change, and changing it changes this hash.
        var result = name.hashCode()
        result = result * 31 + cuisines.hashCode()
        result = result * 31 + distance.hashCode()
        result = result * 31 + id.hashCode()
        result = result * 31 + isBusy.hashCode()
        result = result * 31 + isNew.hashCode()
        result = result * 31 + isNowWorking.hashCode()
        result = result * 31 + isPrime.hashCode()
        result = result * 31 + isSoon.hashCode()
        result = result * 31 + logo.hashCode()
        result = result * 31 + offers.hashCode()
        result = result * 31 + uiMenuItems.hashCode()
        result = result * 31 + storeDeepLink.hashCode()
        return result
    }

    /**
     * Written by hand because the generated version would leave out isNew and isSoon, which are
     * not constructor properties.
     */
    override fun toString(): String =
        "UiShop(name=$name, cuisines=$cuisines, distance=$distance, id=$id, isBusy=$isBusy, " +
            "isNew=$isNew, isNowWorking=$isNowWorking, isPrime=$isPrime, isSoon=$isSoon, logo=$logo, " +
            "offers=$offers, uiMenuItems=$uiMenuItems, storeDeepLink=$storeDeepLink)"
}
