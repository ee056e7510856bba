/*
 * Provides a composition-local boolean feature flag that is false when no value is provided.
 */
package net.fendevik.feature.grocery

import androidx.compose.runtime.compositionLocalOf

val LocalFeatureFlag =
    compositionLocalOf { false }
