/*
 * Registers MenuSettings with Koin as one instance shared across injections.
 */
package net.fendevik.feature.menu

import org.koin.dsl.module

val menuFeatureModule = module {
    single { MenuSettings() }
}
