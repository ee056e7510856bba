/*
 * Serializable navigation destination with an optional contact and a flag, both defaulted so it
 * can be built with no arguments.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class RetrieveContactEntry(
    val contact: String? = null,
    val showEnterManuallyText: Boolean = false
) {
    companion object {
        const val CONTACT_ARGUMENT = "contact"
        const val SHOW_ENTER_TEXT_MANUALLY_ARGUMENT = "showEnterManuallyText"
    }
}
