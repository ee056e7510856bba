/*
 * Reports a shake: first active with a random offset from -10 to 10, then, after 400 ms, inactive
 * with the same offset.
 */
package net.fendevik.feature.reels

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay

class ReelsShakeEffect(
    private val onUpdate: (Triple<Offset, Boolean, Float>) -> Unit,
    private val position: Offset
) {
    suspend operator fun invoke() {
        val offset = (-10..10).random().toFloat()
        onUpdate(Triple(position, true, offset))
        delay(400)

        onUpdate(Triple(position, false, offset))
    }
}
