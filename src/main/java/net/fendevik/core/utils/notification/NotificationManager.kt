/*
 * Abstracts a notification service: setup, user login and logout, and device token lookup.
 */
package net.fendevik.core.utils.notification

interface NotificationManager {
    fun init()
    fun login(userId: String)
    fun deviceToken(): String
    fun logout()
}
