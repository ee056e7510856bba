/*
 * Koin module that registers a single FlagventConfig; provideConfig does not read its parameters
 * and returns a ProdFlagventConfig, created once on first resolution.
 */
package net.fendevik.core.flagvent

import net.fendevik.core.flagvent.config.ProdFlagventConfig
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module

val flagventModule = module { registerDependencies() }

private fun Module.registerDependencies() {
    single<FlagventConfig> { provideConfig(it) }
}

private fun provideConfig(params: ParametersHolder): FlagventConfig {
    return ProdFlagventConfig()
}
