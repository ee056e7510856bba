/*
 * Converts provider and membership domain models to UI models one for one. Along the way it
 * capitalizes each provider name and picks each provider's default membership id.
 */
package net.fendevik.feature.coupons.presentation.mapper

import net.fendevik.feature.coupons.DomainMembership
import net.fendevik.feature.coupons.DomainMembershipsItem
import net.fendevik.feature.coupons.DomainProvidersItem
import net.fendevik.feature.coupons.presentation.data.UiMembershipsItem
import net.fendevik.feature.coupons.presentation.data.UiProvidersItem
import net.fendevik.feature.coupons.presentation.data.provider.UiMembership

/**
 * Only the first letter of providerName is uppercased, so "club points" becomes "Club points".
 * defaultMemberships is the membershipId of the first membership marked default. It is null when
 * hasDefault is false, or when no membership carries the mark.
 */
fun DomainProvidersItem.toUi(): UiProvidersItem {
    return UiProvidersItem(
        providerId = providerId,
        providerName = providerName.replaceFirstChar { it.uppercase() },
        points = points,
        pointsMsg = pointsMsg,
        hasDefault = hasDefault,
        logo = logo,
        memberships = memberships.map { it.toUi() },
        defaultMemberships = if (hasDefault) {
            memberships.firstOrNull { it.isDefault }?.membershipId
        } else null
    )
}

fun DomainMembershipsItem.toUi(): UiMembershipsItem {
    return UiMembershipsItem(
        id = id,
        membershipId = membershipId,
        isDefault = isDefault
    )
}

fun DomainMembership.toUi(): UiMembership {
    return UiMembership(
        success = success,
        message = message
    )
}

/**
 * Keeps list order, and an empty list gives an empty list.
 */
fun List<DomainProvidersItem>.toUi(): List<UiProvidersItem> {
    return this.map { networkModel ->
        networkModel.toUi()
    }
}
