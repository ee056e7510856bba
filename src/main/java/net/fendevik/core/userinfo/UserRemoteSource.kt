package net.fendevik.core.userinfo

import net.fendevik.core.userinfo.data.remote.dto.GetUserResponseDto

/**
 * The signed-in customer's profile from the backend ("v2/auth/customers/me").
 */
interface UserRemoteSource : UserInfoMarker {
    suspend fun fetchCurrentUser(): GetUserResponseDto
}
