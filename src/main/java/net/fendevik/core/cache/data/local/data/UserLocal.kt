/*
 * Immutable, serializable record of a user's name, ids, mobile number and prime status.
 */
package net.fendevik.core.cache.data.local.data

import kotlinx.serialization.Serializable

@Serializable
data class UserLocal(
    val name: String,
    val userId: Long,
    val mobile: String,
    val isPrime: Boolean,
    val primeExpiryDate: String?,
)
