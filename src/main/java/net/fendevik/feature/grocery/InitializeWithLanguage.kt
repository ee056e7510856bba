/*
 * A GroceryEffectMarker value whose only data is a language code.
 */
package net.fendevik.feature.grocery

internal data class InitializeWithLanguage(val languageCode: String) : GroceryEffectMarker
