/*
 * Stores a granted data-sharing consent through the authenticator's local user source.
 */
package net.fendevik.core.externalPartners

suspend fun ExternalPartnerAuthenticator.enableDataSharingConsent() {
    localUserSource.saveDataSharingConsent(true)
}
