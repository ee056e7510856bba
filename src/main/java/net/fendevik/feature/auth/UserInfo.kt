/*
 * Keeps userId and username as properties; imei and name are constructor parameters only.
 */
package net.fendevik.feature.auth

class UserInfo(
    imei: String,
    name: String,
    val userId: Long,
    val username: String
)
