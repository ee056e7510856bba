/*
 * On collection, reads the stored user and picks a push token. It registers that token remotely
 * for the user's id, then emits the returned DeviceInfo with null fields as empty strings.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

fun AuthDependencies.registerNotificationTokenFlow() = flow {
    // Throws if no user is stored or the flow ends without emitting.
    val user = localUserSource.getUser().firstOrNull() ?: error("User id is null")
    val userId = user.userId.toString()
    // Falls back to the device token when no OneSignal token is stored
    val deviceToken =
        localUserSource.getOneSignalToken().firstOrNull() ?: notificationManager.deviceToken()
    val dto = remoteLoginSource.registerNotificationToken(
        userId = userId,
        deviceToken = deviceToken
    )
    emit(
        DeviceInfo(
            token = dto.token.orEmpty(),
            deviceToken = dto.deviceToken.orEmpty(),
            osType = dto.osType.orEmpty()
        )
    )
}
