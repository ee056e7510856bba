/*
 * Koin module that registers one HomeNavigationTarget singleton, created lazily on first request.
 */
package net.fendevik.feature.home

import org.koin.core.module.Module
import org.koin.dsl.module

val homeModule = module(createdAtStart = false) {
    declareDependencies()
}

private fun Module.declareDependencies() {
    single {
        HomeNavigationTarget()
    }
}
