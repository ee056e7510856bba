/*
 * Provides a composition-local search flag whose default, when nothing provides one, is false.
 */
package net.fendevik.feature.search

import androidx.compose.runtime.compositionLocalOf

internal val LocalSearchFlag = compositionLocalOf { isSearchFlagEnabled() }

private fun isSearchFlagEnabled() : Boolean { return false }
