/*
 * Builds the Koin setup for the main feature. One local module declares MainViewModel, and Koin's
 * Module plus operator joins it with each feature's own DI module into a single list that can be
 * loaded at once.
 */
package net.fendevik.feature.main

import net.fendevik.feature.auth.common.di.authModule
import net.fendevik.feature.coupons.common.di.couponsModule
import net.fendevik.feature.grocery.common.di.groceryModule
import net.fendevik.feature.home.common.di.homeModule
import net.fendevik.feature.menu.common.di.menuModule
import net.fendevik.feature.more.common.di.moreModule
import net.fendevik.feature.order.core.common.di.orderModule
import net.fendevik.feature.prime.common.di.primeModule
import net.fendevik.feature.reels.common.di.reelsModule
import net.fendevik.feature.search.common.di.searchModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val mainModules = module {
    mainDeclare()
} + authModule + homeModule + searchModule + menuModule + moreModule + reelsModule + groceryModule + orderModule + primeModule + couponsModule

private fun Module.mainDeclare() {
    // Five constructor arguments use get(), which fails when no definition is bound. The fourth
    // uses getOrNull(), so it resolves to null when nothing is registered for its type.
    viewModel { MainViewModel(get(), get(), get(), getOrNull(), get(), get()) }
}
