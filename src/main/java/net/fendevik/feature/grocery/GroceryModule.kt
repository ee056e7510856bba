/*
 * Koin module that registers a single GroceryPlaceholder, created by createDefaultInstance, which
 * ignores the scope and parameters it receives.
 */
package net.fendevik.feature.grocery

import org.koin.core.module.Module
import org.koin.dsl.module

object GroceryModule {

    fun createDefaultInstance(_scope: org.koin.core.scope.Scope, _parameters: org.koin.core.parameter.ParametersHolder): GroceryPlaceholder {
        return GroceryPlaceholder()
    }

    fun Module.registerDefinitions() {
        single { createDefaultInstance(this, it) }
    }

    val module = module {
        registerDefinitions()
    }
}
