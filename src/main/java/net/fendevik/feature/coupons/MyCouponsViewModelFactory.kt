/*
 * Koin definition that builds MyCouponsViewModel from four registered instances: the
 * CouponsListener binding as its repository, the analytics tracker, the local user source and the
 * currency helper. Each one must already be registered, or resolving it fails when the view model
 * is created.
 */
package net.fendevik.feature.coupons

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.coupons.presentation.ui.mycoupons.manipulator.MyCouponsViewModel

import org.koin.core.definition.Definition

internal val myCouponsViewModelFactory: Definition<MyCouponsViewModel> = {
    MyCouponsViewModel(
        myCouponsRepository = get(CouponsListener::class),
        analytics = get(FendevikAnalytics::class),
        localUserSource = get(LocalUserSource::class),
        currencyHelper = get(CurrencyHelper::class)
    )

}
