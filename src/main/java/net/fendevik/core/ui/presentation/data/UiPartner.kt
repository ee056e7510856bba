/*
 * UI-facing partner contract bundling menu items, offers, distance and status flags.
 */
package net.fendevik.core.ui.presentation.data

interface UiPartner {
    val id: Int
    val name: String
    val logo: String
    val cuisines: List<String>
    val offers: List<UiOffer>
    val uiMenuItems: List<UiPartnerItem>
    val distance: Double

    /**
     * The only mutable member, so implementations must allow it to be reassigned.
     */
    var isNowWorking: Boolean
    val isPrime: Boolean
    val isSoon: Boolean
    val isBusy: Boolean
    val isNew: Boolean
}
