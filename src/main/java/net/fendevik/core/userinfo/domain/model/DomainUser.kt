/*
 * Holds a user's name, numeric id, mobile number and prime flag.
 */
package net.fendevik.core.userinfo.domain.model

class DomainUser(
    val name: String,
    val userId: Long,
    val mobile: String,
    val isPrime: Boolean
)
