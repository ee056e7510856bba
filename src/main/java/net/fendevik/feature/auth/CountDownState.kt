/*
 * Holds a countdown's remaining time as milliseconds and as formatted text; the no-argument
 * constructor starts both at zero.
 */
package net.fendevik.feature.auth

import net.fendevik.core.common.extensions.formatTime

data class CountDownState(
    val timeRemainingMillis: Long?,
    val timeRemaining: String?
) {
    constructor() : this(0L, 0L.formatTime())
}
