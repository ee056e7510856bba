/*
 * Resolves service URLs from one mutable environment name. Each URL getter is rebuilt from
 * baseDomain on every read, so a call to setEnvironment switches all of them at once.
 */
package com.evbedex.minuteskit.config

object Env {

    const val isLocal: Boolean = false

    var currentEnvironment: String = "production"
        private set

    fun setEnvironment(environment: String) {
        // Matching ignores case, and any unrecognized value such as "dev" falls back to
        // "production".
        currentEnvironment = when (environment.lowercase()) {
            "staging" -> "staging"
            "production" -> "production"
            else -> "production"
        }
    }

    val baseDomain: String
        get() = when (currentEnvironment) {
            "staging" -> "noonstg.com"
            "production" -> "evbedex.com"
            else -> "evbedex.com"
        }



    val apiBaseURL: String
        get() {
            return "https://api-app.$baseDomain/_svc/mp-identity-api"
        }


    val loginAPIURL: String
        get() = "$apiBaseURL/fendevik/login"

    val tokenGenerateURL: String
        get() = "$apiBaseURL/fendevik/token/generate"

    val signOutURL: String
        get() = "$apiBaseURL/auth/sign-out"

    val webBaseURL: String
        get() = "https://minutes.$baseDomain"

    /**
     * Built from baseDomain directly rather than apiBaseURL, so it does not carry the
     * identity-service path.
     */
    val whoAmIURL: String
        get() = "https://api-app.$baseDomain/_svc/whoami-v1/whoami"
}
