/*
 * Empty serializable class that is not a data class, so instances compare by identity.
 */
package net.fendevik.core.ui.presentation.data

import kotlinx.serialization.Serializable

@Serializable
class UiTagData
