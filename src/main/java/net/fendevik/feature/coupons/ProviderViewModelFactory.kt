/*
 * Koin definition building ProviderViewModel, with the CouponsFilter binding passed in as
 * loyaltyRepository.
 */
package net.fendevik.feature.coupons

import net.fendevik.feature.coupons.presentation.ui.provider.manipulator.ProviderViewModel

import org.koin.core.definition.Definition

internal val providerViewModelFactory: Definition<ProviderViewModel> = {
    ProviderViewModel(loyaltyRepository = get(CouponsFilter::class))
}
