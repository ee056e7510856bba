/*
 * Sets visible to false only if enabled, ready and count at least 1 all hold, so count 0 leaves it
 * unchanged; it never sets visible to true.
 */
package net.fendevik.feature.grocery

import androidx.compose.runtime.MutableState

internal class ResetFlagEffect(
    private val enabled: Boolean,
    private val count: Int,
    private val ready: Boolean,
    private val visible: MutableState<Boolean>,
) {

    fun ResetFlag() {

        if (enabled && count >= 1 && ready) {
            visible.value = false
        }
    }
}
