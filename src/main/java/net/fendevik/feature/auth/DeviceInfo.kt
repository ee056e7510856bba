/*
 * Takes a session token, device token and OS type at construction.
 */
package net.fendevik.feature.auth

class DeviceInfo(
    token: String,
    deviceToken: String,
    osType: String
)
