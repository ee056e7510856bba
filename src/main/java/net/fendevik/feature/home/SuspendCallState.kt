/*
 * Tracks a resumable call into HomeBannersRepository; resuming stores the result and requests
 * banners page 0 with a null key.
 */
package net.fendevik.feature.home

class SuspendCallState(
    private val outer: HomeBannersRepository
) {
    var holder: HomeBannersRepository? = null
    var key: String? = null
    var index: Int = 0
    var weight: Double = 0.0
    var result: Any? = null
    var state: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the call as being resumed
        state = state or Int.MIN_VALUE
        return outer.getPagedBanners(0, null)
    }
}
