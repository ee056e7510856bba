/*
 * Json helpers that log failures and return null, plus a JWT reader that decodes the payload
 * section into JwtUserDecoded.
 */
package net.fendevik.core.common.extensions

import android.util.Base64
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.fendevik.core.common.data.remote.dto.JwtUserDecoded
import timber.log.Timber

inline fun <reified T> decodeFromJsonString(json: String): T? {
    return try {
        Json.decodeFromString<T?>(json)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

inline fun <reified T> encodeToJsonString(data: T): String? {
    return try {
        Json.encodeToString(data)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

fun Json.decodeJwt(token: String): JwtUserDecoded? {
    return try {
        // The payload is the second dot-separated part, so a token without a dot throws here and
        // is caught, giving null.
        val base64String = token.split(".")[1]
        val decodedString = String(Base64.decode(base64String, Base64.DEFAULT))
        val decodedUserTemp = decodeFromString(JwtUserDecoded.serializer(), decodedString)
        // The decoded user is returned only when userId, name and mobile all pass isNotNull.
        decodedUserTemp.takeIf {
            decodedUserTemp.userId.isNotNull() &&
                    decodedUserTemp.name.isNotNull() &&
                    decodedUserTemp.mobile.isNotNull()
        }
    } catch (e: Throwable) {
        null
    }
}
