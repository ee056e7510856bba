/*
 * Reads a byte channel until it closes and returns all of its bytes as one array, suspending while
 * more data is pending.
 */
package net.fendevik.feature.prime

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining

class ReadRemainingBytes(private val channel: ByteReadChannel) {
    suspend fun read(): ByteArray {
        return channel.readRemaining().readBytes()
    }
}
