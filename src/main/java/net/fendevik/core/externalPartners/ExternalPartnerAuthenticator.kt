/*
 * Decides whether to hand back an external partner token by reading login and data-sharing consent
 * from LocalUserSource, prompting through caller callbacks, and waiting on that source's flows
 * with timeouts. authenticate checks login first, then consent, and picks one of four cases. The
 * consent and login cases call a prompt, suspend until the matching flow emits, and only then ask
 * the repository for a token. Any throwable raised along the way ends in a logged null result.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import timber.log.Timber

class ExternalPartnerAuthenticator(
    val repository: ExternalTokenRepository,
    val localUserSource: LocalUserSource,
    val coroutineScope: CoroutineScope
) {

    companion object {
        private const val TAG = "NoonMinutes"
    }

    internal fun log(message: String) {
        Timber.tag(TAG).v(message)
    }


    suspend fun authenticate(
        forceLogin: Boolean,
        onResult: (String?) -> Unit,
        onLoginPrompt: () -> Unit,
        onConsentPrompt: () -> Unit
    ): String? = try {

        log("⚙️ Authentication started | forceLogin = $forceLogin")

        val isLoggedIn = isUserLoggedIn(localUserSource)
        log("👤 User logged in = $isLoggedIn")

        // Consent is read again for the second case; a logged-in user without consent there falls through to the login branches
        val token = when {
            isLoggedIn && !isDataSharingApproved() -> {
                log("Case 1: User logged in but has not approved sharing yet")
                onConsentPrompt()

                val granted = waitForDataSharingApproval()

                if (granted) generateExternalToken() else null
            }

            isLoggedIn && isDataSharingApproved() -> {
                log("Case 2: User logged in and sharing approved")
                generateExternalToken()
            }

            // Reached when the user is not logged in; without forceLogin the caller gets null and
            // no prompt is shown.
            !forceLogin -> {
                log("🚫 User not logged in and forceLogin = false — authentication skipped")
                null
            }

            else -> {
                log("🔐 Forcing login flow — prompting user login")
                onLoginPrompt()

                val loggedIn = waitForUserLogin()

                if (!loggedIn) {
                    log("❌ User failed to log in within timeout — aborting")
                    null
                } else {
                    // Consent is enabled in a separate coroutine on coroutineScope, so the token
                    // request below does not wait for it and the two have no fixed order.
                    coroutineScope.launch {
                        this@ExternalPartnerAuthenticator.enableDataSharingConsent()
                    }
                 generateExternalToken()
                }
            }


        }

        token
    } catch (e: Throwable) {
        Timber.tag(TAG).e("💥 Authentication failed due to exception")
        Timber.tag(TAG).e(e)
        null
    }

    /**
     * Uses only the current emission: a null value or an empty flow counts as not approved.
     */
    suspend fun isDataSharingApproved(): Boolean =
        localUserSource.dataSharingConsent.firstOrNull() == true

    /**
     * 300_000 ms is five minutes; a timeout yields false, so case 1 returns null.
     */
    suspend fun waitForDataSharingApproval(): Boolean =
        withTimeoutOrNull(300_000L) {
            // Suspends until the consent flow emits a new answer after the current value; if the
            // flow completes without one, first throws and authenticate returns null.
            localUserSource.dataSharingConsent.drop(1).first { it != null } == true
        } ?: run {
            log("⏰ waitForDataSharingApproval timed out after 300s")
            false
        }

    suspend fun waitForUserLogin(): Boolean =
        withTimeoutOrNull(60_000L) {
            // There is no drop here, so a token already present at call time returns true at once.
            localUserSource.jwtToken.first { it?.jwtToken != null }
            true
        } ?: run {
            log("⏰ waitForUserLogin timed out after 60s")
            false
        }

    /**
     * Uses the same non-null jwtToken rule as waitForUserLogin, but checks only the first
     * emission.
     */
    suspend fun isUserLoggedIn(source: LocalUserSource): Boolean =
        source.jwtToken.firstOrNull()?.jwtToken != null

     suspend fun generateExternalToken(): String? {
        log("⚙️ Generating external token for Noon integration")
        return try {
          // An empty flow or a null value yields null, and an exception is logged and also yields
          // null; the finally log runs on every path.
          return  repository.fetchTokenFlow().firstOrNull()?.value
                ?.let { token ->
                    log("🔑 External token successfully generated")
                    token
                }

        } catch (e: Exception) {
            Timber.tag(TAG).e("💥 Failed to generate external token")
            Timber.tag(TAG).e(e)
            null
        } finally {
            log("📦 Token generation flow completed — loading hidden")
        }


    }
}
