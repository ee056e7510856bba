package net.fendevik.feature.reels

/** The outcome of a request the reels screen makes without waiting on data. */
sealed class ApiState {
    data object Success : ApiState()
    data class Failure(val error: Throwable) : ApiState()
}
