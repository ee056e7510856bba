/*
 * Wires the missing-items feature into Koin by linking its remote source, repository, mapping use
 * case and view model. Each get() is resolved only when its instance is created, so the order of
 * the modules in the sum does not matter.
 */
package net.fendevik.feature.order.missingItems.common.di

import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.feature.order.missingItems.data.remote.source.RemoteMissingItemsApiSource
import net.fendevik.feature.order.missingItems.data.remote.source.RemoteMissingItemsApiSourceImpl
import net.fendevik.feature.order.missingItems.data.repository.MissingItemsRepositoryImpl
import net.fendevik.feature.order.missingItems.domain.repository.MissingItemsRepository
import net.fendevik.feature.order.missingItems.domain.useCase.MappingMissingItemRequestUseCase
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

/**
 * Adding Koin modules with plus yields a List<Module>, which is loaded as a single unit.
 */
val koinModules =
    module { registerRemoteApiSource() } +
        module { registerRepository() } +
        module { registerViewModel() } +
        module { registerMappingUseCase() }

/**
 * Each ViewModelStoreOwner gets a fresh instance; the positional get() calls must match the
 * constructor's parameter order, and only the fourth asks for the Main dispatcher.
 */
private fun Module.registerViewModel() = viewModel {
    MissingItemViewModel(
        get(),
        get(),
        get(),
        get(DispatcherQualifier.Main.qualifier),
        get(),
        get()
    )
}

/**
 * Bound to the interface type, so consumers resolve MissingItemsRepository; the qualifier picks
 * the IO dispatcher among the registered ones.
 */
private fun Module.registerRepository() = single<MissingItemsRepository> {
    MissingItemsRepositoryImpl(
        get(),
        get(DispatcherQualifier.IO.qualifier)
    )
}

private fun Module.registerRemoteApiSource() = single<RemoteMissingItemsApiSource> {
    RemoteMissingItemsApiSourceImpl(
        get(),
        get()
    )
}

/**
 * Registered under its concrete type, so it must be injected as MappingMissingItemRequestUseCase
 * itself.
 */
private fun Module.registerMappingUseCase() = single {
    MappingMissingItemRequestUseCase(
        get()
    )
}
