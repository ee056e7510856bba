/*
 * Serializable card record; only foundDateTime may be null, and it is kept as a string rather than
 * a number.
 */
package net.fendevik.core.cache.data.local.data.nationalGameConfig

import kotlinx.serialization.Serializable

@Serializable
class UserCard(
    val cardId: String,
    val gameId: String,
    val key: String,
    val title: String,
    val description: String,
    val foundDateTime: String?,
    val imageURL: String
)
