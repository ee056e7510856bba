/*
 * Groups the remote voucher source with the coroutine dispatcher it is given.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineDispatcher

class VoucherRepository(
    val remoteVoucherSource: PrimeUiMarker,
    val ioDispatcher: CoroutineDispatcher
)
