/*
 * Holds a mobile number, a name and a Long timestamp as one immutable value.
 */
package net.fendevik.feature.auth

data class ContactInfo(
    val mobile: String,
    val name: String,
    val timestamp: Long
)
