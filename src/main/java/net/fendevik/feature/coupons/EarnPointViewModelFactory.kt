/*
 * Koin definition that builds an EarnPointViewModel, passing the CouponsFilter binding in as its
 * loyaltyRepository.
 */
package net.fendevik.feature.coupons

import net.fendevik.feature.coupons.presentation.ui.earnpoint.manipulator.EarnPointViewModel

import org.koin.core.definition.Definition

internal val earnPointViewModelFactory: Definition<EarnPointViewModel> = {
    EarnPointViewModel(
        loyaltyRepository = get(CouponsFilter::class),
    )
}
