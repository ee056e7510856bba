/*
 * If the flag reads true, waits 1000 ms and then sets the mutable handle to false; otherwise it
 * returns at once without waiting.
 */
package net.fendevik.feature.grocery

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal class ClearFlagAfterDelay(
    private val flag: State<Boolean>,
    private val mutableFlag: MutableState<Boolean>,
) {

    suspend fun onEachGesture() {

        if (flag.value) {

            delay(1000)

            mutableFlag.value = false
        }
    }
}
